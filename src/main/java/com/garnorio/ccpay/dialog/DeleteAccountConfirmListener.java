/*
 * Confirm dismisses first, then passes the clicked view to confirmListener when one is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 注销账号弹窗确定点击事件
 */
class DeleteAccountConfirmListener implements View.OnClickListener {

    final DeleteAccountDialog dialog;

    DeleteAccountConfirmListener(DeleteAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(v);
        }
    }
}
