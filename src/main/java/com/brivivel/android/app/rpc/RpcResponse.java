package com.brivivel.android.app.rpc;

/** One answer of a batch: an {@link RpcSuccess} or an {@link RpcError}. */
public interface RpcResponse {
}
