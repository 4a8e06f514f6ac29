/*
 * Click listener for the verification image: every tap asks its dialog to refresh the image.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 图形验证码图片点击事件：换一张
 */
class VerifyImageClickListener implements View.OnClickListener {

    final VerifyCodeDialog dialog;

    VerifyImageClickListener(VerifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.refreshImage();
    }
}
