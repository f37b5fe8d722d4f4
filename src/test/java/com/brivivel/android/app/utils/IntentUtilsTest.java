package com.brivivel.android.app.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String alert() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    @Test
    public void intentsAndMissingHandlers() {
        IntentUtils.sendEmail(activity, "a@b.example");
        assertEquals("a@b.example", started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        IntentUtils.showDialer(activity, "555");
        assertEquals("tel:555", started().getDataString());
        IntentUtils.openBrowser(activity, "example.org");
        assertEquals("http://example.org", started().getDataString());
        IntentUtils.openBrowser(activity, "");
        assertEquals(activity.getString(R.string.link_is_empty), alert());
        IntentUtils.shareWith(activity, "hi");
        assertEquals("hi", started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        IntentUtils.openAppSettings(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());
        IntentUtils.findLocationOnMap(activity, "Main St");
        assertEquals("geo:0,0?q=Main%20St", started().getDataString());
        assertEquals("google.navigation:q=Main%20St", IntentUtils.getGoogleNavigationIntent("Main St").getDataString());
        assertEquals("geo:50.45,30.52?q=Hall%20A", IntentUtils.getGeoIntent(50.45, 30.52, "Hall A").getDataString());
        assertEquals("geo:50.45,30.52", IntentUtils.getGeoIntent(50.45, 30.52, null).getDataString());
        IntentUtils.sendEmailToSupport(activity, "help", "");
        assertEquals("mailto:support@eventplatform.example",
                started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());

        shadowOf(activity.getApplication()).checkActivities(true);
        IntentUtils.showDialer(activity, "555");
        assertEquals(activity.getString(R.string.cant_find_app_to_call), alert());
    }
}
