package com.brivivel.android.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.StandInTest;
import com.brivivel.android.app.activities.ModalActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PoweredByBrivivelFragmentTest extends StandInTest {
    private ModalActivity activity;
    private PoweredByBrivivelFragment fragment;

    private void openScreen() {
        activity = Robolectric.buildActivity(ModalActivity.class,
                ModalActivity.intent(app(), new PoweredByBrivivelFragment(), true)).setup().get();
        fragment = (PoweredByBrivivelFragment) content(activity);
    }

    private String latestAlert() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getTitleView().getText() + "|" + dialog.getContentView().getText();
    }

    @Test
    public void demoRequestFromTheProfileAndContacts() {
        app().accessManager.setAccessCode("EXPO2026");
        app().socialProvider.signup("ann@expo.example", "secret1").toBlocking().single();
        app().profileDataset.update().toBlocking().single();
        openScreen();
        assertEquals("App ID: confhtp67y   Version: v2.7.8.6", fragment.mAppIDView.getText().toString());
        await(() -> "Ann Lee".equals(fragment.mNameEditText.getText().toString()));
        assertEquals("555-0101", fragment.mPhoneEditText.getText().toString());

        fragment.onRequestADemoClick();
        await(() -> "Thank you|We'll be in touch soon.".equals(latestAlert()));
        fragment.onRequestADemoClick();
        await(() -> "|Error".equals(latestAlert()));

        fragment.onContactUsViaEmailClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        fragment.onContactUsViaCallClick();
        assertEquals("tel:1-555-555-0100", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedDemoRequestShowsAnError() {
        openScreen();
        fragment.mNameEditText.getEditText().setText("Carl");
        fragment.mEmailEditText.getEditText().setText("carl@expo.example");
        System.setProperty("brivivel.server", server.url().replace("/v4/", "/v0/"));
        try {
            fragment.onRequestADemoClick();
            await(() -> "|Error".equals(latestAlert()));
        } finally {
            System.setProperty("brivivel.server", server.url());
        }
    }

    @Test
    public void validationShowsOnlyTheFirstFailure() {
        openScreen();
        fragment.onRequestADemoClick();
        assertEquals(activity.getString(R.string.email_is_empty), fragment.mEmailEditText.getError());
        assertNull(fragment.mNameEditText.getError());

        fragment.mEmailEditText.getEditText().setText("not-an-email");
        fragment.onRequestADemoClick();
        assertEquals(activity.getString(R.string.email_is_invalid), fragment.mEmailEditText.getError());

        fragment.mEmailEditText.getEditText().setText("carl@expo.example");
        fragment.onRequestADemoClick();
        assertEquals(activity.getString(R.string.required), fragment.mNameEditText.getError());
        assertEquals(0, server.demoRequests.size());
    }
}
