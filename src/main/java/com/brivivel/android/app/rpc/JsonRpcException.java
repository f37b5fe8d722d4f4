/*
 * Carries the server's RpcError, and its message reads as the code, a colon, then the message.
 */
package com.brivivel.android.app.rpc;

public class JsonRpcException extends RuntimeException {
    public final RpcError error;

    public JsonRpcException(RpcError error) {
        super(error.code + ": " + error.message);
        this.error = error;
    }
}
