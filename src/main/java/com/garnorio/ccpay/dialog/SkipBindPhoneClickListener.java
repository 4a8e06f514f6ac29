/*
 * On “暂不绑定”, closes the notice dialog, then calls onCancel if a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 注册提示框“暂不绑定”点击事件
 */
class SkipBindPhoneClickListener implements View.OnClickListener {

    final AccountNoticeDialog dialog;

    SkipBindPhoneClickListener(AccountNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
