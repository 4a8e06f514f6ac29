/*
 * Handles the answer to the SMS-code request for its button. Success toasts a confirmation and
 * starts a fresh 60-second countdown that disables the button. Failure toasts the server's
 * message, or the network-error text when the call itself failed.
 */
package com.garnorio.ccpay.view;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 发送验证码请求回调
 */
class SecurityCodeCallback extends RequestCallback {

    final SecurityCode codeView;

    SecurityCodeCallback(SecurityCode codeView) {
        this.codeView = codeView;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        ToastUtils.show(codeView.getContext(), codeView.getContext().getString(R.string.lion_toast_send_security_code_success));
        new SecurityCodeCountDown(codeView).start();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        ToastUtils.show(codeView.getContext(), msg);
    }
}
