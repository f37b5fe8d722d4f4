package com.brivivel.android.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivivel.android.app.StandInTest;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.fragments.profile.SignupFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends StandInTest {
    @Test
    public void newUserEntersTheCodeThenSeesTheEvents() {
        SingleActivity launcher = Robolectric.buildActivity(SingleActivity.class).setup().get();
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent accessCodeIntent = shadowOf(launcher).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, accessCodeIntent).setup().get();
        AccessCodeFragment accessCode = (AccessCodeFragment) content(modal);
        assertNotNull(accessCode.houstonProvider);
        assertNotNull(accessCode.appMetadataHelper);

        accessCode.mAccessCode.getEditText().setText("EXPO2026");
        accessCode.onSubmitClick();
        await(modal::isFinishing);
        shadowOf(launcher).receiveResult(accessCodeIntent, Activity.RESULT_CANCELED, null);

        EventsListFragment list = (EventsListFragment) content(launcher);
        await(() -> list.mList.getAdapter() != null);
        assertEquals(3, list.mList.getAdapter().getCount());
        assertEquals("Design Expo 2026", list.mList.getAdapter().getItem(0));

        // no profile yet: the tapped event waits behind the signup screen
        list.mList.performItemClick(null, 1, 1);
        await(() -> content(launcher) instanceof SignupFragment);
        assertEquals("ev-2", ((SignupFragment) content(launcher)).nextEventId);
    }
}
