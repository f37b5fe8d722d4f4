/*
 * Takes an access code from the user and submits it through houstonProvider, then refreshes hub
 * settings and the profile before closing the host activity. On submit, the steps run one after
 * another: update the code, then update the settings, then take the first profile emission, and
 * pair the settings with the profile. In social apps whose settings force login and where no
 * profile exists, a signup screen is opened before finishing. A SecurityApiException is shown as
 * an invalid code on the field, and other errors go to Utils.userError. The dataset and provider
 * fields are filled by injectMembers, which must run before submit or help is used.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.SignupFragmentBuilder;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AccessCodeFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.access_code)
    FloatLabelEditText mAccessCode;
    @BindView(R.id.need_help)
    View needHelpIV;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    HubSettingsReactiveDataset settingsDataset;
    ProfileReactiveDataset profileDataset;
    AppMetadataHelper appMetadataHelper;
    HoustonProvider houstonProvider;

    HubSettingsReactiveDataset hubSettingsDataset;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_access_code;
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        // The keyboard timer below emits on RxJava's computation scheduler by default, so
        // observeOn moves the focus call onto the main thread, where views must be touched.
        super.onViewCreated(v, b);
        // Show the keyboard shortly after the view appears
        bindSubscription(Observable.timer(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tick -> Utils.requestFocusAndKeyboard(mAccessCode.getEditText())));
        // A global layout listener runs after measurement, so needHelpIV.getWidth() returns the
        // real width here, where it could read 0 before layout.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keep the typed code clear of the help icon
                int neededWidth = needHelpIV.getWidth();
                EditText accessCodeView = mAccessCode.getEditText();
                // Only the right padding changes, to the icon's width; with a 48px icon the text
                // stops 48px short of the right edge.
                accessCodeView.setPadding(
                        accessCodeView.getPaddingLeft(),
                        accessCodeView.getPaddingTop(),
                        neededWidth,
                        accessCodeView.getPaddingBottom());
                // Removing the listener after the first pass means the padding is set once and not
                // recomputed on every later layout.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The keyboard's Done action submits like the button; returning true consumes it, while
        // other actions return false and keep their default handling.
        mAccessCode.getEditText().setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSubmitClick();
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.need_help)
    public void onNeedHelpClick() {
        showHelpDialog();
    }

    @OnClick(R.id.submit)
    public void onSubmitClick() {
        String code = mAccessCode.getText().toString();

        // An empty code never reaches the server; the field shows an error and takes focus again.
        if (TextUtils.isEmpty(code)) {
            mAccessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
            return;
        }

        // Progress is shown and the keyboard hidden before the request, and both the success and
        // error handlers switch back to CONTENT.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        Utils.hideKeyboard(getBaseActivity(), mProgressLayout);

        // The code update's result is not used, only its success. first() limits the profile
        // stream to one value so subscribe runs once, and if that stream completes empty, first()
        // errors and the error branch runs.
        bindSubscription(houstonProvider.updateAppAccessCode(code)
                .flatMap(accessCode -> hubSettingsDataset.update()
                        .flatMap(settings -> profileDataset.update()
                                .first()
                                .map(profile -> Pair.create(settings, profile))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    HubSettings settings = pair.first;
                    Profile profile = pair.second;
                    // For example, a social app with forceLogin true and a null profile opens
                    // signup; if any of the three conditions fails, the activity just closes.
                    if (appMetadataHelper.isSocial() && settings.forceLogin && profile == null) {
                        startActivity(SingleActivity.intent(getBaseActivity(),
                                new SignupFragmentBuilder().build()));
                    }
                    // The host activity finishes in every success case, after signup has been
                    // started when it applies.
                    getBaseActivity().finish();
                }, error -> {
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    // A SecurityApiException is treated as a rejected code, so the user can retype
                    // it; any other failure gets the generic error path.
                    if (error instanceof SecurityApiException) {
                        mAccessCode.setError(getString(R.string.invalid_event_id));
                        Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
                    } else {
                        Utils.userError(getBaseActivity(), error, getString(R.string.unknown_error),
                                "access code input error");
                    }
                }));
    }

    private void showHelpDialog() {
        // The settings are read once, when the dialog opens, and handed to the positive-button
        // listener.
        HubSettings hubSettings = hubSettingsDataset.get();

        new MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive(AccessCodeHelpClickListener.create(this, hubSettings))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    /**
     * The component fills the injected fields (see AccessCodeFragment_MembersInjector); submit and
     * the help dialog depend on them.
     */
    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
