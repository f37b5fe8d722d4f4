package com.brivivel.android.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.StandInTest;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.fragments.profile.SignupFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AccessCodeFragmentTest extends StandInTest {
    private ModalActivity activity;
    private AccessCodeFragment fragment;

    @Before
    public void openScreen() {
        app().hubSettingsDataset.update().toBlocking().single();
        activity = Robolectric.buildActivity(ModalActivity.class,
                ModalActivity.intent(app(), new AccessCodeFragment(), false)).setup().get();
        fragment = (AccessCodeFragment) content(activity);
    }

    @Test
    public void acceptedCodeOpensSignupAndCloses() {
        fragment.mAccessCode.getEditText().setText("EXPO2026");
        fragment.mAccessCode.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(activity::isFinishing);

        assertEquals("EXPO2026", app().accessManager.getAccessCode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SignupFragment.class.getName(), next.getStringExtra("fragment"));
    }

    @Test
    public void emptyAndRejectedCodesShowOnTheFieldAndHelpEmailsSupport() {
        fragment.onSubmitClick();
        assertEquals(activity.getString(R.string.please_enter_event_id), fragment.mAccessCode.getError());
        // no request was sent: the progress wheel never showed
        assertEquals(View.GONE, fragment.mProgressLayout.getChildAt(0).getVisibility());

        fragment.mAccessCode.getEditText().setText("WRONG");
        fragment.onSubmitClick();
        await(() -> activity.getString(R.string.invalid_event_id).equals(fragment.mAccessCode.getError()));
        assertNull(app().accessManager.getAccessCode());

        fragment.needHelpIV.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@expo.example", email.getDataString());
    }
}
