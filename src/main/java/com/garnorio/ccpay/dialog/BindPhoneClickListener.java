/*
 * On “立即绑定”, closes the notice dialog, then calls onConfirm if a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 注册提示框“立即绑定”点击事件
 */
class BindPhoneClickListener implements View.OnClickListener {

    final AccountNoticeDialog dialog;

    BindPhoneClickListener(AccountNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}
