/*
 * Shows the app id and version, prefills a demo-request form from the first profile emission, and
 * sends the request through houstonProvider once validation passes. It also offers contact by
 * email chooser and by phone dialer, each showing an alert when no app handles the intent. The
 * progress layout switches to PROGRESS while a request runs and back to CONTENT on any
 * notification.
 */
package com.brivivel.android.app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.BuildConfig;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import rx.android.schedulers.AndroidSchedulers;

public class PoweredByBrivivelFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.app_id)
    TextView mAppIDView;
    @BindView(R.id.name)
    FloatLabelEditText mNameEditText;
    @BindView(R.id.email)
    FloatLabelEditText mEmailEditText;
    @BindView(R.id.phone)
    FloatLabelEditText mPhoneEditText;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    ProfileReactiveDataset profileDataset;
    HoustonProvider houstonProvider;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_powered_by_brivivel;
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        // The form is shown at once, without waiting for the profile.
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        mAppIDView.setText(String.format("App ID: %s   Version: %s", getBaseActivity().appId, BuildConfig.VERSION_NAME));

        // Only the first profile emission is used; a null profile is filtered out, so the fields
        // are then left untouched. The badge attributes are handed to Utils.setValueIfEmpty
        // together with their fields, after moving to the main thread.
        bindSubscription(profileDataset
                .getUpdates()
                .first()
                .filter(RxUtils.notNull)
                .map(profile -> profile.badge)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(badge -> {
                    Utils.setValueIfEmpty(badge.attrs.name, mNameEditText.getEditText());
                    Utils.setValueIfEmpty(badge.attrs.email, mEmailEditText.getEditText());
                    Utils.setValueIfEmpty(badge.attrs.phone, mPhoneEditText.getEditText());
                })
        );
    }

    @OnClick(R.id.request_demo)
    public void onRequestADemoClick() {
        String name = mNameEditText.getText().toString();
        String email = mEmailEditText.getText().toString();
        String phone = mPhoneEditText.getText().toString();

        // No request is sent and no progress is shown unless validation passes; phone is never
        // validated.
        if (validateCredentials(email, name)) {
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
            // doOnEach sits after observeOn, so it runs on the main thread for success, error and
            // completion alike, restoring CONTENT whatever the outcome.
            addSubscription(houstonProvider.requestADemo(name, email, "", phone)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach(notification -> mProgressLayout.switchState(ProgressLayout.State.CONTENT))
                    .subscribe(success -> {
                        // A false result and a thrown error both end in the same generic error
                        // alert.
                        if (success) {
                            Utils.showAlert(getBaseActivity(), getString(R.string.thank_you),
                                    getString(R.string.we_ll_be_in_touch));
                        } else {
                            Utils.showAlert(getActivity(), getString(R.string.error));
                        }
                    }, throwable -> Utils.showAlert(getActivity(), getString(R.string.error))));
        }
    }

    /**
     * Checks run in a fixed order: empty email, email format, then empty name. Only the first
     * failure is shown and focused, so an empty email with an empty name flags only the email
     * field.
     */
    private boolean validateCredentials(String email, String name) {
        if (TextUtils.isEmpty(email)) {
            mEmailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else if (!Utils.isValidEmail(email)) {
            mEmailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else if (TextUtils.isEmpty(name)) {
            mNameEditText.setError(getString(R.string.required));
            Utils.requestFocusAndKeyboard(mNameEditText.getEditText());
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.contact_email)
    public void onContactUsViaEmailClick() {
        // The message/rfc822 type narrows the chooser to email apps, and EXTRA_EMAIL takes a
        // String array of recipients.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});

        try {
            // With no matching app, startActivity throws ActivityNotFoundException, which is
            // turned into an alert.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
        } catch (ActivityNotFoundException e) {
            Utils.showAlert(getActivity(), getString(R.string.there_are_no_email_client_installed));
        }
    }

    @OnClick(R.id.contact_call)
    public void onContactUsViaCallClick() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1-555-555-0100"));

        try {
            startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Utils.showAlert(getActivity(), getString(R.string.cant_find_app_to_call));
        }
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.brivivel_event_apps);
    }

    /**
     * Fills profileDataset and houstonProvider, which the prefill and demo request use.
     */
    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

}
