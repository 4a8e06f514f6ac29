/*
 * Answers the real-name request. On success the page's listener is told, and the result data is
 * not passed on. On failure the server's message is toasted. The listener may be null, and success
 * is then silent.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkAuthenticationListener;

/**
 * 实名认证请求回调: success tells the page's listener, failure toasts the server's message.
 */
class AuthRequestCallback extends RequestCallback {

    final Context context;
    final SdkAuthenticationListener authListener;

    AuthRequestCallback(Context context, SdkAuthenticationListener authListener) {
        this.context = context;
        this.authListener = authListener;
    }

    @Override
    public void onSuccess(Object result) {
        if (authListener != null) {
            authListener.onAuthenticationSuccess();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(context, msg);
    }
}
