package com.brivivel.android.app.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.StandInTest;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;

import org.junit.Test;

import rx.Observable;

public class RpcApiClientTest extends StandInTest {
    private <T> Observable<T> call(Class<T> type, String method, Object... params) {
        return app().rpcApiClient.call(new RpcRequest(method, params), type, "confhtp67y", null,
                "instance-7", null, "v4", "EXPO2026");
    }

    @Test
    public void singleCallIsSignedAndReturnsTheTypedResult() {
        HubSettings settings = call(HubSettings.class, "hub.getSettings").toBlocking().single();
        assertEquals("help@expo.example", settings.accessCodeHelpEmail);
    }

    @Test
    public void batchGivesEachCallerItsResultOrError() {
        RpcApiClient client = app().rpcApiClient;
        client.beginBatch();
        Observable<Boolean> signup = call(Boolean.class, "social.signup", "batch@expo.example", "pw");
        Observable<String> code = call(String.class, "app.checkAccessCode", "WRONG");
        client.commitBatch();

        assertTrue(signup.toBlocking().single());
        try {
            code.toBlocking().single();
            throw new AssertionError("no error");
        } catch (JsonRpcException e) {
            assertEquals(-32001, e.error.code);
        }
        // the instance header carried the instance id: the server tied the new account to it
        Profile profile = call(Profile.class, "profile.get").toBlocking().single();
        assertEquals("batch@expo.example", profile.social.get("brivivel"));
    }
}
