package com.garnorio.ccpay.network;

/**
 * What an {@link ApiRequest} answers, on the main thread.
 */
public abstract class RequestCallback {

    /**
     * result is the answer's data: a JSONObject, JSONArray, a plain value, or null.
     */
    public void onSuccess(Object result) {
    }

    /**
     * Both hooks do nothing, so a subclass overrides only what it needs.
     */
    public void onFailure(int code, String msg) {
    }
}
