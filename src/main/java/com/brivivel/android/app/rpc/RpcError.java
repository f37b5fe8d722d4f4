/*
 * Holds a JSON-RPC error's numeric code and its text.
 */
package com.brivivel.android.app.rpc;

/** The "error" member of a JSON-RPC answer. */
public class RpcError implements RpcResponse {
    public int code;
    public String message;
}
