/*
 * Holds the result of a successful JSON-RPC answer, typed by T.
 */
package com.brivivel.android.app.rpc;

public class RpcSuccess<T> implements RpcResponse {
    public T result;
}
