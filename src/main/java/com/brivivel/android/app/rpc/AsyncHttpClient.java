/*
 * Turns one blocking OkHttp call into an Observable of the answer text, and turns a failed status
 * into an exception built from the body.
 */
package com.brivivel.android.app.rpc;

import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/** Posts JSON-RPC bodies to the server's "rpc" address on an io thread. */
public class AsyncHttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient httpClient;
    private final ObjectMapper mapper;

    public AsyncHttpClient(OkHttpClient httpClient, ObjectMapper mapper) {
        this.httpClient = httpClient;
        this.mapper = mapper;
    }

    /**
     * Emits the answer's body. A non-2xx answer is an error: a JsonRpcException when its body
     * holds a JSON-RPC error, an IOException otherwise.
     */
    public Observable<String> post(String body, Map<String, String> headers) {
        // fromCallable defers the request until subscription, and subscribeOn moves that blocking
        // work to the io scheduler, so callers never block on the network.
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(Utils.serverUrl() + "rpc")
                    .headers(Headers.of(headers))
                    .post(RequestBody.create(JSON, body))
                    .build();
            // Try-with-resources closes the response. The body is read before the status check so
            // that a failure can carry its text.
            try (Response response = httpClient.newCall(request).execute()) {
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    throw failure(response.code(), text);
                }
                return text;
            }
        }).subscribeOn(Schedulers.io());
    }

    private Exception failure(int status, String text) {
        try {
            // Any exception here, such as a body that isn't JSON or lacks an error member, falls
            // to the IOException. For example, a 502 with an HTML page gives "HTTP 502: " followed
            // by that page.
            return new JsonRpcException(mapper.treeToValue(mapper.readTree(text).get("error"), RpcError.class));
        } catch (Exception e) {
            return new IOException("HTTP " + status + ": " + text);
        }
    }
}
