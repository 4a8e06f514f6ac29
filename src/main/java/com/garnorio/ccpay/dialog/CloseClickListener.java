/*
 * Dismisses whatever dialog it was given, with no callback; several dialogs' close buttons share
 * it.
 */
package com.garnorio.ccpay.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭弹窗点击事件
 */
class CloseClickListener implements View.OnClickListener {

    final Dialog dialog;

    CloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
