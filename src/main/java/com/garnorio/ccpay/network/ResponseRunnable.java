package com.garnorio.ccpay.network;

/**
 * Hands an answer to its callback on the main thread: code 0 is success.
 */
class ResponseRunnable implements Runnable {
    final RequestCallback callback;
    final int code;
    final String msg;
    final Object data;

    ResponseRunnable(RequestCallback callback, int code, String msg, Object data) {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public void run() {
        // A request made without a callback is still sent; its answer is dropped.
        if (callback == null) {
            return;
        }
        // Every other code goes to onFailure with msg, including the -1 for network errors.
        if (code == 0) {
            callback.onSuccess(data);
        } else {
            callback.onFailure(code, msg);
        }
    }
}
