/*
 * Cancel on the delete-account dialog only dismisses it, with no callback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 注销账号弹窗取消点击事件
 */
class DeleteAccountCancelListener implements View.OnClickListener {

    final DeleteAccountDialog dialog;

    DeleteAccountCancelListener(DeleteAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
