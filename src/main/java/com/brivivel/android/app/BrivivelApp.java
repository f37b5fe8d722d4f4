/*
 * Builds the app's shared services once per process and keeps each in a public field, where
 * activities and the component read them. One ObjectMapper and one OkHttpClient serve both the RPC
 * and the REST client, and every dataset and the social provider sit on the same HoustonProvider.
 * The order of construction matters because later objects take earlier ones as arguments, and the
 * component is made last.
 */
package com.brivivel.android.app;

import android.app.Application;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerAppStageComponent;
import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.rest.RestApiModule;
import com.brivivel.android.app.rpc.AsyncHttpClient;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * Builds the object graph once, when the app starts. Fragments get their part of it through
 * {@link #component}.
 */
public class BrivivelApp extends Application {

    public AppMetadataHelper metadataHelper;
    public AccessManager accessManager;
    public RpcApiClient rpcApiClient;
    public HoustonProvider houstonProvider;
    public SocialProvider socialProvider;
    public HubSettingsReactiveDataset hubSettingsDataset;
    public ProfileReactiveDataset profileDataset;
    public EventTuplesReactiveDataset eventTuplesDataset;
    public MyAttendeeDataset myAttendeeDataset;
    public AppStageComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // A DebugTree is planted only when no tree exists yet, so log lines are not written twice
        // if a tree was planted before this runs.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // With FAIL_ON_UNKNOWN_PROPERTIES off, JSON fields that have no matching property in the
        // model classes are ignored instead of failing the whole response.
        ObjectMapper mapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        OkHttpClient httpClient = new OkHttpClient();
        metadataHelper = new AppMetadataHelper(this);
        accessManager = new AccessManager(this);
        rpcApiClient = new RpcApiClient(new AsyncHttpClient(httpClient, mapper), mapper);
        // The REST client takes metadataHelper.appStageId, so metadataHelper must be built before
        // this line.
        houstonProvider = new HoustonProvider(rpcApiClient, accessManager, metadataHelper,
                new RestApiModule().provideClient(mapper, metadataHelper.appStageId, httpClient));
        socialProvider = new SocialProvider(houstonProvider);
        hubSettingsDataset = new HubSettingsReactiveDataset(houstonProvider);
        profileDataset = new ProfileReactiveDataset(houstonProvider);
        eventTuplesDataset = new EventTuplesReactiveDataset(houstonProvider, metadataHelper.appId);
        myAttendeeDataset = new MyAttendeeDataset(houstonProvider);
        // Built last because its providers read these fields when a fragment is injected, and
        // fragments attach only after onCreate has filled them.
        component = new DaggerAppStageComponent(this);
    }
}
