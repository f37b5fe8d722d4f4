/*
 * Builds the stage-scoped Retrofit REST client. It derives an OkHttp client from the injected one
 * and adds an interceptor that replaces each successful response body, decrypting it first when
 * Utils.isEncrypted reports it as encrypted. Each outgoing request then gets signature and
 * User-Agent headers, with Basic auth added only on the staging flavor. Bodies are mapped through
 * a Jackson converter built on the injected mapper.
 */
package com.brivivel.android.app.rest;

import android.text.TextUtils;

import com.brivivel.android.app.BuildConfig;
import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.AppStageId;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jakewharton.retrofit.Ok3Client;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

public class RestApiModule {
    @AppStageScope
    public RestClient provideClient(ObjectMapper mapper, @AppStageId String appStageId, OkHttpClient httpClient) {
        // newBuilder derives a separate client, so the interceptor is added without changing the
        // injected httpClient.
        final OkHttpClient client = httpClient.newBuilder()
                // Decrypts successful response bodies that arrive encrypted
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (response.isSuccessful()) {
                        // bytes() reads and closes the original body, so the response must be
                        // rebuilt with a fresh body or later readers would find nothing.
                        byte[] body = response.body().bytes();
                        byte[] decrypted = Utils.isEncrypted(body) ? Utils.decrypt(body) : body;
                        String contentType = response.header("Content-Type");
                        // A missing or empty Content-Type falls back to JSON so the Jackson
                        // converter still receives a typed body.
                        String mediaType = TextUtils.isEmpty(contentType) ? "application/json" : contentType;
                        response = response.newBuilder()
                                .body(ResponseBody.create(MediaType.parse(mediaType), decrypted))
                                .build();
                    }
                    // Unsuccessful responses pass through untouched, so error bodies are never
                    // checked for encryption.
                    return response;
                })
                .build();
        return new RestAdapter.Builder()
                .setEndpoint(Utils.serverUrl())
                .setClient(new Ok3Client(client))
                .setRequestInterceptor(request -> {
                    // Basic auth is only sent on staging builds
                    if (BuildConfig.FLAVOR_endpoint.equals("staging")) {
                        request.addHeader("Authorization", "Basic " + "YOUR_BASIC_AUTH_CREDENTIALS");
                    }
                    // The signature covers "app." plus the stage id, so it differs for each stage.
                    request.addHeader("x-kitapps-application-signature", Utils.sign("app." + appStageId));
                    request.addHeader("User-Agent", "Android " + BuildConfig.VERSION_NAME);
                })
                .setConverter(new JacksonConverter(mapper))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build()
                .create(RestClient.class);
    }
}
