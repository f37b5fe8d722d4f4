/*
 * Routes every RPC call the app makes through call(), which tags the request with the manifest's
 * app id, the instance id, the API version and the stored access code. It then turns the server's
 * security error into a SecurityApiException. REST is used only for the stage configuration, from
 * which the colours are derived.
 */
package com.brivivel.android.app.providers;

import android.graphics.Color;
import android.util.Pair;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.rest.RestClient;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcRequest;
import com.brivivel.android.app.utils.AppMetadataHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/** The app's calls to the event platform's server. */
public class HoustonProvider {
    static final String API_VERSION = "v4";

    private final RpcApiClient rpcApiClient;
    private final AccessManager accessManager;
    private final AppMetadataHelper metadataHelper;
    private final RestClient restClient;

    public HoustonProvider(RpcApiClient rpcApiClient, AccessManager accessManager,
                           AppMetadataHelper metadataHelper, RestClient restClient) {
        this.rpcApiClient = rpcApiClient;
        this.accessManager = accessManager;
        this.metadataHelper = metadataHelper;
        this.restClient = restClient;
    }

    /** One RPC call of this app, carrying the instance id and the stored access code. */
    public <T> Observable<T> call(Class<T> resultType, String method, Object... params) {
        // The instance id and access code are read when call() runs, not when the Observable is
        // subscribed, so an Observable built before a code change keeps the old code.
        return rpcApiClient.call(new RpcRequest(method, params), resultType, metadataHelper.appId, null,
                        accessManager.getInstanceId(), null, API_VERSION, accessManager.getAccessCode())
                .onErrorResumeNext(e -> Observable.error(SecurityApiException.from(e)));
    }

    /** Emits the code once the server accepts it, and keeps it. */
    public Observable<String> updateAppAccessCode(String code) {
        // Keeps the string the server returns, which is also what the caller receives. On an error
        // nothing is stored and the old code stays.
        return call(String.class, "app.checkAccessCode", code).doOnNext(accessManager::setAccessCode);
    }

    public Observable<Boolean> requestADemo(String name, String email, String company, String phone) {
        return call(Boolean.class, "hub.requestDemo", name, email, company, phone);
    }

    public Observable<AppStageConfig> getApplicationConfig() {
        return restClient.getAppStageConfig(metadataHelper.appStageId);
    }

    /** Pair of background and foreground colours, on the main thread. */
    public Observable<Pair<Integer, Integer>> getApplicationColors() {
        // Each colour goes through Color.parseColor, so "#336699" gives 0xFF336699. The parsing
        // runs wherever the config arrives, and only the resulting pair is moved to the main
        // thread.
        return getApplicationConfig()
                .map(config -> Pair.create(Color.parseColor(config.data.backgroundColor),
                        Color.parseColor(config.data.foregroundColor)))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
