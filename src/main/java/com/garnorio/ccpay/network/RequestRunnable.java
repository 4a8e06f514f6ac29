package com.garnorio.ccpay.network;

/**
 * Runs a request off the main thread.
 */
class RequestRunnable implements Runnable {
    final ApiRequest request;

    RequestRunnable(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Runs the blocking HTTP call on the thread that postRequest started.
        request.execute();
    }
}
