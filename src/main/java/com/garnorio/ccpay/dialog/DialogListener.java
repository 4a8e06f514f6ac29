package com.garnorio.ccpay.dialog;

/**
 * 注册提示框的回调
 */
public interface DialogListener {

    /**
     * 去绑定手机号
     */
    void onConfirm();

    /**
     * 暂不绑定或取消
     */
    void onCancel();
}
