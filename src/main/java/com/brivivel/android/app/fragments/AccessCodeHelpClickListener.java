/*
 * Handles the positive button of the access-code help dialog by opening a support email. It uses
 * the help message and address from the HubSettings captured when the dialog was built. Instances
 * come only from create, which returns the listener typed as the dialog callback.
 */
package com.brivivel.android.app.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.IntentUtils;

final class AccessCodeHelpClickListener implements MaterialDialog.SingleButtonCallback {

    private final AccessCodeFragment accessCodeFragment;
    private final HubSettings settings;

    private AccessCodeHelpClickListener(AccessCodeFragment accessCodeFragment, HubSettings settings) {
        this.accessCodeFragment = accessCodeFragment;
        this.settings = settings;
    }

    public static MaterialDialog.SingleButtonCallback create(AccessCodeFragment accessCodeFragment, HubSettings settings) {
        return new AccessCodeHelpClickListener(accessCodeFragment, settings);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The fragment's current context is used when the button is clicked.
        IntentUtils.sendEmailToSupport(accessCodeFragment.getContext(), settings.accessCodeHelpMsg, settings.accessCodeHelpEmail);
    }
}
