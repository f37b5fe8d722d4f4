package com.brivivel.android.app.fragments.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.StandInTest;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignupFragmentTest extends StandInTest {
    private SingleActivity activity;

    @Before
    public void grantAccess() {
        app().accessManager.setAccessCode("EXPO2026");
    }

    private SignupFragment signup(String email, String password, String nextEventId) {
        activity = Robolectric.buildActivity(SingleActivity.class,
                SingleActivity.intent(app(), new SignupFragmentBuilder().build())).setup().get();
        SignupFragment fragment = (SignupFragment) content(activity);
        fragment.nextEventId = nextEventId;
        fragment.mEmail.getEditText().setText(email);
        fragment.mPassword.getEditText().setText(password);
        fragment.onSignupClick();
        return fragment;
    }

    @Test
    public void loginRoutesToTheNextStep() {
        signup("new@expo.example", "pw", null);
        await(activity::isFinishing);
        assertTrue(content(activity) instanceof ProfileSettingsFragment);
        assertEquals(activity.getString(R.string.complete_profile_multi_event),
                ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        signup("ann@expo.example", "secret1", null);
        await(activity::isFinishing);
        assertTrue(content(activity) instanceof SignupFragment);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        signup("bob@expo.example", "secret2", null);
        await(activity::isFinishing);
        assertTrue(content(activity) instanceof AddEmailFragment);

        signup("ann@expo.example", "secret1", "ev-1");
        await(activity::isFinishing);
        // the latest start comes first: MainActivity on the event, above the events list
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("ev-1", event.getStringExtra("event_id"));
        Intent behind = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventsListFragment.class.getName(), behind.getStringExtra("fragment"));

        // ev-2 is attended but not checked in: nothing opens
        signup("ann@expo.example", "secret1", "ev-2");
        await(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginErrors() {
        SignupFragment fragment = signup("ann@expo.example", "wrong", null);
        await(() -> activity.getString(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("EXPO2026", app().accessManager.getAccessCode());
        assertEquals(View.GONE, fragment.mProgressLayout.getChildAt(0).getVisibility());

        app().accessManager.setAccessCode("EXPIRED");
        signup("new2@expo.example", "pw", null);
        await(() -> app().accessManager.getAccessCode() == null);
        assertFalse(activity.isFinishing());
    }
}
