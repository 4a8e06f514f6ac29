/*
 * Receives the phone number and SMS code from the phone form.
 */
package com.garnorio.ccpay.dialog;

/**
 * 手机号表单弹窗的回调
 */
public interface AccountFormListener {

    void onFormSubmit(String phone, String code);
}
