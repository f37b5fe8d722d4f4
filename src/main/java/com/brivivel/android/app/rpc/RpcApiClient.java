/*
 * Sends RPC requests over an AsyncHttpClient, either one at a time or bundled into batches. call()
 * checks the batch depth under a lock. At depth zero it posts a single request through callOne.
 * Otherwise it queues a PendingRequest and returns an AsyncSubject that is filled in later. Each
 * beginBatch must be paired with a commitBatch. When the outermost commit brings the depth back to
 * zero, queued requests are grouped by equal header maps and each group is posted as one JSON
 * array through callMany. Responses are then handed back to the subjects by position.
 */
package com.brivivel.android.app.rpc;

import android.util.Pair;

import com.brivivel.android.app.BuildConfig;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.AsyncSubject;
import rx.subjects.Subject;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

public class RpcApiClient {

    private final AsyncHttpClient mAsyncHttpClient;
    final ObjectMapper mMapper;

    /**
     * Guards pendingBatches and bundles, which call, beginBatch and commitBatch all read and
     * change.
     */
    private final Object lock = new Object();

    /**
     * Nesting depth of open batches; zero means requests are sent immediately.
     */
    private int pendingBatches = 0;
    /**
     * Requests queued while a batch is open; commitBatch swaps in a new list rather than clearing
     * this one, so its snapshot stays intact.
     */
    List<PendingRequest> bundles = new ArrayList<>();

    public RpcApiClient(AsyncHttpClient asyncHttpClient, ObjectMapper mapper) {
        mAsyncHttpClient = asyncHttpClient;
        mMapper = mapper;
    }

    /**
     * Null arguments are simply left out of the map, while the signature and User-Agent headers
     * are always present.
     */
    static HashMap<String, String> prepareHeadersMap(String applicationId,
                                                     String event,
                                                     String session,
                                                     String authToken,
                                                     String apiVersion,
                                                     String accessCode) {
        HashMap<String, String> headers = new HashMap<>();
        if (applicationId != null) {
            headers.put("x-kitapps-application-id", applicationId);
        }
        if (event != null) {
            headers.put("x-kitapps-application-event", event);
        }
        // Session wins: when both session and authToken are non-null, only the session header is
        // sent.
        if (session != null) {
            headers.put("x-kitapps-application-session", session);
        } else if (authToken != null) {
            headers.put("x-kitapps-application-instance", authToken);
        }
        headers.put("x-kitapps-application-signature", Utils.sign(apiVersion));
        headers.put("User-Agent", "Android " + BuildConfig.VERSION_NAME);

        if (accessCode != null) {
            headers.put("x-brivivel-access-code", accessCode);
        }

        // Basic auth is only sent on staging builds
        if (BuildConfig.FLAVOR_endpoint.equals("staging")) {
            headers.put("Authorization", "Basic " + "YOUR_BASIC_AUTH_CREDENTIALS");
        }

        return headers;
    }

    public <T> Observable<T> call(final RpcRequest req,
                                  final Class<T> resType,
                                  String applicationId,
                                  String eventId,
                                  String instanceId,
                                  String token,
                                  String apiVersion,
                                  String accessCode) {


        synchronized (lock) {
            // If pendingBatches is > 0, add the request to bundle
            // We may default to single call mode, if batch has not called before
            if (pendingBatches == 0) {
                // With no open batch, the header map comes through RxUtils.async and then flows
                // into callOne, which posts this single request.
                return RxUtils
                        .async(() -> prepareHeadersMap(applicationId, eventId, token, instanceId, apiVersion, accessCode))
                        .flatMap(headers -> callOne(req, resType, headers));
            } else {
                // An AsyncSubject emits only its last value on completion and replays it to late
                // subscribers, so callers still get the result if they subscribe after the batch
                // is answered.
                final Subject<T, T> subject = AsyncSubject.create();
                bundles.add(
                        new PendingRequest(
                            req,
                            prepareHeadersMap(applicationId, eventId, token, instanceId, apiVersion, accessCode),
                            resType,
                            subject)
                );
                return subject;
            }
        }
    }

    public void beginBatch() {
        synchronized (lock) {
            pendingBatches += 1;
        }
    }

    /**
     * Only the commit that brings the depth to zero while requests are queued sends anything.
     * Every other case returns an empty subscription.
     */
    public Subscription commitBatch() {
        synchronized (lock) {
            pendingBatches -= 1;
            if (pendingBatches == 0 && bundles.size() > 0) {
                // New calls made during sending land in the fresh list instead of the snapshot
                // being processed.
                List<PendingRequest> bundlesCopy = new ArrayList<>(bundles);
                bundles = new ArrayList<>();

                // Requests sharing the same headers are sent together in one batch call
                return Observable.from(bundlesCopy)
                        .groupBy(request -> request.headers)
                        .flatMap(group -> group.toList())
                        .flatMap(batch -> {
                            List<RpcRequest> requests = new ArrayList<>(bundles.size());
                            List<Class<?>> responseTypes = new ArrayList<>(bundles.size());
                            // requests and responseTypes are filled in batch order, which is the
                            // order the subscriber later uses to match responses to subjects.
                            for (PendingRequest request : batch) {
                                requests.add(request.request);
                                responseTypes.add(request.responseType);
                            }
                            // Every member of a group has equal headers, so the first one's map
                            // stands for the whole group.
                            return callMany(requests, responseTypes, batch.get(0).headers)
                                    .map(responses -> Pair.create(batch, responses));
                        })
                        .subscribe(pair -> {
                            List<PendingRequest> requests = pair.first;
                            List<RpcResponse> responses = pair.second;
                            // Pairing is purely by index: response i completes the subject of
                            // request i, and no request ids are consulted.
                            for (int i = 0; i < responses.size(); i++) {
                                RpcResponse response = responses.get(i);
                                Subject subject = requests.get(i).subject;
                                if (response instanceof RpcSuccess) {
                                    subject.onNext(((RpcSuccess) response).result);
                                    subject.onCompleted();
                                } else {
                                    subject.onError(new JsonRpcException((RpcError) response));
                                }
                            }
                        }, e -> {
                            // A failure in any group errors the subject of every request in the
                            // whole snapshot, not just those in the failing group.
                            for (PendingRequest request : bundlesCopy) {
                                request.subject.onError(e);
                            }
                        });
            }

            return Subscriptions.empty();
        }
    }

    /**
     * Serializes one request, posts it, and parses the whole reply as RpcSuccess of responseCls,
     * emitting its result. A serialization failure becomes Observable.error instead of a thrown
     * exception. A parse failure is wrapped in IllegalStateException, which the map operator turns
     * into onError.
     */
    final <T> Observable<T> callOne(RpcRequest request, Class<T> responseCls, Map<String, String> headerMap) {

        try {
            String requestBody = mMapper.writeValueAsString(request);

            Timber.d("rpc request: [%s], with headers: %s", requestBody, headerMap.keySet().toString());

            return mAsyncHttpClient
                    .post(requestBody, headerMap)
                    .map(response -> {
                        try {
                            Timber.d("rpc response: [%s], for request [%s], with headers: %s",
                                    response, requestBody, headerMap.keySet().toString());
                            // The type is RpcSuccess parameterized by responseCls, so Jackson can
                            // bind result to the caller's class.
                            JavaType type = mMapper.getTypeFactory()
                                    .constructParametrizedType(RpcSuccess.class, RpcSuccess.class, responseCls);
                            return ((RpcSuccess<T>) mMapper.readValue(response, type)).result;
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                    });
        } catch (JsonProcessingException e) {
            return Observable.error(e);
        }
    }

    /**
     * Posts the list as one JSON array and parses the reply as a tree, producing one RpcResponse
     * per array element.
     */
    final Observable<List<RpcResponse>> callMany(List<RpcRequest> requestBundle,
                                                 List<Class<?>> responseClsBundle,
                                                 Map<String, String> requestHeadersMap) {

        try {
            String requestBody = mMapper.writeValueAsString(requestBundle);
            Timber.d("rpc request:%s, headers: %s", requestBody, requestHeadersMap.keySet().toString());

            return mAsyncHttpClient
                    .post(requestBody, requestHeadersMap)
                    .map(response -> {
                        try {
                            Timber.d("rpc response:%s", response);
                            JsonNode node = mMapper.readTree(response);
                            List<RpcResponse> responses = new ArrayList<>(requestBundle.size());
                            // The loop is bounded by the reply array's length, and element i is
                            // read with the class registered for request i.
                            for (int i = 0; i < node.size(); i++) {
                                JavaType type = mMapper.getTypeFactory()
                                        .constructParametricType(RpcSuccess.class, responseClsBundle.get(i));
                                JsonNode item = node.get(i);
                                // Elements carrying "result" become a typed RpcSuccess; any other
                                // element has its "error" field mapped to RpcError.
                                if (item.has("result")) {
                                    responses.add(mMapper.readValue(item.toString(), type));
                                } else {
                                    responses.add(mMapper.treeToValue(item.get("error"), RpcError.class));
                                }
                            }
                            return responses;
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                    });
        } catch (JsonProcessingException e) {
            return Observable.error(e);
        }
    }

    /**
     * One queued call: its request, the headers it will be grouped by, the class its result binds
     * to, and the subject that commitBatch completes.
     */
    static class PendingRequest {
        RpcRequest request;
        Map<String, String> headers;
        Class responseType;
        Subject subject;

        private PendingRequest(RpcRequest request,
                               Map<String, String> headers,
                               Class responseType,
                               Subject subject) {

            this.request = request;
            this.headers = headers;
            this.responseType = responseType;
            this.subject = subject;
        }
    }
}
