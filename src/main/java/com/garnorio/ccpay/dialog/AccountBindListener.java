/*
 * Receives the phone number and SMS code from the bind-phone form.
 */
package com.garnorio.ccpay.dialog;

/**
 * 绑定手机号弹窗的回调
 */
public interface AccountBindListener {

    void onBindSubmit(String phone, String code);
}
