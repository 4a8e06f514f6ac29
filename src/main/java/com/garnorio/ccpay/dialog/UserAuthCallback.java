package com.garnorio.ccpay.dialog;

/**
 * 实名认证结果回调
 */
public interface UserAuthCallback {
    /**
     * Called after the check was accepted and the dialog dismissed.
     */
    void onAuthSuccess();

    /**
     * Called when the dialog is closed by skip, close or back.
     */
    void onAuthCancel();

    /**
     * Called after the dialog was dismissed for a switch of account.
     */
    void onSwitchAccount();
}
