/*
 * The Retrofit interface for the stage config, where the id "abc" becomes GET /apps/abc/config.
 */
package com.brivivel.android.app.rest;

import com.brivivel.android.app.model.config.AppStageConfig;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

public interface RestClient {
    @GET("/apps/{appStageId}/config")
    Observable<AppStageConfig> getAppStageConfig(@Path("appStageId") String appStageId);
}
