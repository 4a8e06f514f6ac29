/*
 * Runs on cancel of the notice dialog, which already closes it, and calls onCancel if a listener
 * is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * 注册提示框取消监听
 */
class NoticeCancelListener implements DialogInterface.OnCancelListener {

    final AccountNoticeDialog dialog;

    NoticeCancelListener(AccountNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel();
        }
    }
}
