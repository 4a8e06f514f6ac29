package com.garnorio.ccpay.dialog;

/**
 * 手机绑定弹窗回调
 */
public interface PhoneBindListener {

    /**
     * The code typed in, once it passed the format check.
     */
    void onSecurityCodeSubmit(String code);
}
