/*
 * Base for login screens. A subclass passes a login result stream to subscribeLogin, and each
 * emitted flag refreshes the profile, attendee and event data. The refreshed profile then decides
 * one follow-up action, which runs before the host activity finishes with RESULT_OK. A login error
 * instead hides progress and takes one of three paths: clear the stored access code, let
 * handleRpcError handle it, or show a generic error. Subclasses supply the progress indicator, and
 * the members injector sets the datasets and helpers before use.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.internal.util.UtilityFunctions;
import timber.log.Timber;

public abstract class BaseLoginFragment extends BaseAppFragment implements AppStageInjectable {

    protected SocialProvider socialProvider;
    @AppId
    String appId;
    public AccessManager accessManager;
    EventTuplesReactiveDataset eventTuplesDataset;
    ProfileReactiveDataset profileDataset;
    MyAttendeeDataset myAttendeeDataset;
    AppMetadataHelper metadataHelper;
    HubSettingsReactiveDataset hubSettingsDataset;

    /**
     * Event to open after a login that yields false for a profile with a name. Null skips the
     * event lookup. It is public so callers can set it before the login stream emits.
     */
    public String nextEventId;

    protected abstract void showProgress();

    /**
     * Called for every notification of the post-login chain and on login errors, so it may run
     * more than once per login and must tolerate that.
     */
    protected abstract void hideProgress();

    protected void clearAccessCode() {
        accessManager.clearAccessCode();
    }

    /**
     * Refreshes profile, attendee and event data, then runs the step that follows the login
     * and closes the screen.
     */
    final void loginedAction(Boolean success) {
        // The three updates run concurrently through merge. An error from any of them is logged
        // and becomes a single null item, so the chain still reaches the profile read instead of
        // failing the login. toList waits for completion or that first error, and the first
        // profile from getUpdates then drives the decision.
        keepSubscription(Observable.merge(profileDataset.update(), myAttendeeDataset.update(), eventTuplesDataset.update())
                .doOnError(e -> Timber.e(e, "data update failed"))
                .onErrorReturn(e -> null)
                .toList()
                .flatMap(ignored -> profileDataset.getUpdates().first())
                .flatMap(profile -> nextActionAfterLogin(success, profile))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideProgress())
                .subscribe(
                        this::runAndFinish,
                        e -> Utils.userError(getBaseActivity(), e, getString(R.string.unknown_error),
                                "Problem while signin/signup")
                )
        );
    }

    private Observable<Action0> nextActionAfterLogin(Boolean success, Profile profile) {
        // An empty or missing "brivivel" social entry sends the user to add an email first. This
        // wins over every name and event check below.
        if (TextUtils.isEmpty(profile.social.get("brivivel"))) {
            return Observable.just(() -> getBaseActivity().switchContent(new AddEmailFragment()));
        }
        Badge badge = profile.badge;
        // a missing badge or name counts as no name
        boolean hasName = (Boolean) Utils.nullSafe(() -> !TextUtils.isEmpty(badge.attrs.firstName.trim()), false);
        boolean single = metadataHelper.isSingle();
        // Example: success false, first name "Ann", multi-event app and nextEventId set leads to
        // the event lookup. Success false with a blank name, or success true, leads to the
        // complete-profile screen.
        if (!success && hasName) {
            if (!single && nextEventId != null) {
                // Re-fetches the event tuples and scans them for nextEventId. exists stops at the
                // first match and emits false when none match, and the resulting action opens the
                // event only for true.
                return eventTuplesDataset.update().first()
                        .flatMapIterable(UtilityFunctions.identity())
                        .exists(tuple -> isAccessibleNextEvent(tuple))
                        .map(hasAccess -> () -> openNextEvent(hasAccess));
            }
            // No navigation here, but runAndFinish still closes the screen.
            return Observable.just(Actions.empty());
        }
        return Observable.just(() -> getBaseActivity().switchContent(single
                ? ProfileSettingsFragment.newInstanceCompleteProfileSE()
                : ProfileSettingsFragment.newInstanceCompleteProfileME()));
    }

    private boolean isAccessibleNextEvent(EventCardTuple tuple) {
        Event event = tuple.first;
        // All four conditions must hold. A matching id alone is not enough.
        return event.id.equals(nextEventId) && event.attended && event.attendee.checkedIn && event.access;
    }

    private void openNextEvent(Boolean hasAccess) {
        if (hasAccess) {
            // The event list becomes the current content first, and then MainActivity is launched
            // with the app id and event id.
            getBaseActivity().switchContent(EventsListFragment.newInstance(), true);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            BaseAppActivity.putArgs(intent, appId, nextEventId);
            startActivity(intent);
        }
    }

    private void runAndFinish(Action0 action) {
        // The action runs before setResult and finish, so any navigation it issues happens while
        // the activity is still alive.
        action.call();
        getBaseActivity().setResult(Activity.RESULT_OK);
        getBaseActivity().finish();
    }

    public void subscribeLogin(Observable<Boolean> logginOnObs) {
        // Each Boolean from the login stream starts a new post-login chain. Delivery moves to the
        // main thread because both handlers touch views and the activity.
        addSubscription(logginOnObs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::loginedAction,
                        this::onLoginError
                ));
    }

    private void onLoginError(Throwable e) {
        hideProgress();
        // Security failures only reset the access code, with no message. RPC errors show the
        // generic message only when handleRpcError returns false.
        if (e instanceof SecurityApiException) {
            clearAccessCode();
        } else if (!(e instanceof JsonRpcException) || !handleRpcError((JsonRpcException) e)) {
            Utils.userError(getBaseActivity(), e, getString(R.string.unknown_error), "Problem while signin/signup");
        }
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 27 is the request code used by startModal
        if (requestCode == 27) {
            // Any other result for this request code is consumed without reaching the superclass.
            if (resultCode == Activity.RESULT_OK) {
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @return whether was handled
     */
    protected boolean handleRpcError(JsonRpcException e) {
        // by default do not handle
        return false;
    }

    protected void startModal(BaseAppFragment fragment) {
        // Uses request code 27, so onActivityResult can pass an OK result from the modal on and
        // close this screen as well.
        startActivityForResult(
                ModalActivity.intent(getBaseActivity(), fragment, true),
                27);
    }

    /**
     * Optional lets layouts without a need_help view still bind. Hub settings are read when the
     * button is tapped and handed to the positive-button listener.
     */
    @Optional
    @OnClick(R.id.need_help)
    public void showHelpDialog() {
        HubSettings settings = hubSettingsDataset.get();
        new MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive(SupportEmailListener.create(this, settings))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }
}
