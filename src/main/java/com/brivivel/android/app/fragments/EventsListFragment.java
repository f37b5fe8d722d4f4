/*
 * Loads hub settings, profile and events together and lists the event names, switching between
 * progress, content and error states. A security failure during the load opens the access code
 * screen for a result, and its return starts the load again. A tap either goes to signup within
 * this activity or starts MainActivity with the event's app and event ids, and the menu opens the
 * powered-by screen. Services arrive by injection in onAttach, before any of this runs.
 */
package com.brivivel.android.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profile.SignupFragmentBuilder;
import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The hub's events. A tap opens the event, or the signup screen first when a social app has no
 * profile yet. When the server wants an access code, the access code screen opens.
 */
public class EventsListFragment extends BaseAppFragment implements AppStageInjectable {
    /**
     * Used only to match the access code screen's result in onActivityResult.
     */
    static final int ACCESS_CODE_REQUEST = 28;

    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    EventTuplesReactiveDataset eventTuplesDataset;
    ProfileReactiveDataset profileDataset;
    HubSettingsReactiveDataset hubSettingsDataset;
    AppMetadataHelper appMetadataHelper;
    RpcApiClient rpcApiClient;

    public static EventsListFragment newInstance() {
        return new EventsListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, after onCreateView has bound mList and mProgressLayout, because load and its
        // callbacks use them.
        load();
    }

    private void load() {
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        // Hub settings, profile and events travel to the server in one batch.
        rpcApiClient.beginBatch();
        Observable<?> settings = hubSettingsDataset.update();
        Observable<?> profile = profileDataset.update();
        Observable<List<EventCardTuple>> events = eventTuplesDataset.update();
        rpcApiClient.commitBatch();
        // zip emits once all three have emitted and keeps only the events; an error in any one of
        // them ends the whole stream with that error. The subscription is bound to the view, so a
        // result arriving after onDestroyView is not delivered.
        bindSubscription(Observable.zip(settings, profile, events, (s, p, tuples) -> tuples)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showEvents, error -> {
                    if (error instanceof SecurityApiException) {
                        // Not closeable, so the toolbar gets no close button.
                        startActivityForResult(ModalActivity.intent(getActivity(), new AccessCodeFragment(), false),
                                ACCESS_CODE_REQUEST);
                    } else {
                        mProgressLayout.switchState(ProgressLayout.State.ERROR);
                    }
                }));
    }

    private void showEvents(List<EventCardTuple> tuples) {
        List<String> names = new ArrayList<>();
        for (EventCardTuple tuple : tuples) {
            names.add(tuple.first.name);
        }
        mList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        // The click reads tuples by position, which lines up with names because both were built in
        // the same order.
        mList.setOnItemClickListener((parent, view, position, id) -> open(tuples.get(position)));
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    private void open(EventCardTuple tuple) {
        // A social app with no loaded profile must sign up first. The chosen event id rides on the
        // signup fragment, which works because switchContent without newScreen keeps this very
        // instance.
        if (appMetadataHelper.isSocial() && profileDataset.get() == null) {
            SignupFragment signup = new SignupFragmentBuilder().build();
            signup.nextEventId = tuple.first.id;
            getBaseActivity().switchContent(signup);
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // tuple.second is passed as the app id and tuple.first.id as the event id, which
            // MainActivity reads back.
            BaseAppActivity.putArgs(intent, tuple.second, tuple.first.id);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACCESS_CODE_REQUEST) {
            // Reloads for any result code; if the server still answers with a security error, the
            // access code screen opens again.
            load();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(R.string.powered_by);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the powered-by screen as a closeable modal and returns true to mark the item
        // handled.
        startActivity(ModalActivity.intent(getActivity(), new PoweredByBrivivelFragment(), true));
        return true;
    }

    @Override
    public String getTitle(android.content.Context context) {
        // switchContent shows this string as the toolbar title.
        return context.getString(R.string.events);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Called from BaseAppFragment.onAttach; because this has static type EventsListFragment,
        // the matching inject overload runs.
        component.inject(this);
    }
}
