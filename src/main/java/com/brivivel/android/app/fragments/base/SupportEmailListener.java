/*
 * Positive-button callback for the help dialog. It opens a support email with the help message and
 * address from the hub settings captured when the dialog was built, and keeps the fragment only to
 * get a context at click time.
 */
package com.brivivel.android.app.fragments.base;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.IntentUtils;

final class SupportEmailListener implements MaterialDialog.SingleButtonCallback {

    private final BaseLoginFragment fragment;
    private final HubSettings settings;

    private SupportEmailListener(BaseLoginFragment fragment, HubSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    public static MaterialDialog.SingleButtonCallback create(BaseLoginFragment fragment, HubSettings settings) {
        return new SupportEmailListener(fragment, settings);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The dialog and button arguments are ignored, and the context is looked up fresh on each
        // click.
        IntentUtils.sendEmailToSupport(fragment.getContext(), settings.accessCodeHelpMsg, settings.accessCodeHelpEmail);
    }
}
