package com.garnorio.ccpay.dialog;

/**
 * 图形验证码弹窗回调
 */
public interface VerifyCodeCallback {

    /**
     * The dialog's phone (or user id) and the code typed in.
     */
    void onVerifyCodeSubmit(String phone, String code);
}
