/*
 * Builds the JSON-RPC request object that becomes the call body.
 */
package com.brivivel.android.app.rpc;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** One JSON-RPC 2.0 call. Ids count up, so the requests of a batch are told apart. */
public class RpcRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public final String jsonrpc = "2.0";
    public final String method;
    public final List<Object> params;
    /**
     * Taken at construction from one shared atomic counter, so threads building requests at once
     * still get distinct ids: the first is 1, the next 2.
     */
    public final int id = NEXT_ID.getAndIncrement();

    public RpcRequest(String method, Object... params) {
        this.method = method;
        this.params = Arrays.asList(params);
    }
}
