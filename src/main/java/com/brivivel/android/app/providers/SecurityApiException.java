/*
 * Lets callers catch the access-code refusal by its type, since HoustonProvider passes every
 * call's error through from().
 */
package com.brivivel.android.app.providers;

import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;

/** The server refused the call for want of an accepted access code. */
public class SecurityApiException extends JsonRpcException {
    public static final int CODE = -32001;

    public SecurityApiException(RpcError error) {
        super(error);
    }

    /** An RPC error with the security code becomes a SecurityApiException; others stay. */
    static Throwable from(Throwable e) {
        // Only a JsonRpcException whose code is -32001 is rewrapped, keeping its RpcError, while
        // one with code -1, or a network error, is returned unchanged.
        if (e instanceof JsonRpcException && ((JsonRpcException) e).error.code == CODE) {
            return new SecurityApiException(((JsonRpcException) e).error);
        }
        return e;
    }
}
