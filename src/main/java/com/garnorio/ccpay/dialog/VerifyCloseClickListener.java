/*
 * Close on the image-code dialog only dismisses it, with no callback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 图形验证码弹窗关闭点击事件
 */
class VerifyCloseClickListener implements View.OnClickListener {

    final VerifyCodeDialog dialog;

    VerifyCloseClickListener(VerifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
