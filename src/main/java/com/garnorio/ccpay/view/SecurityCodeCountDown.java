/*
 * Counts down for 60 seconds, ticking once a second on the thread that created it. That is the
 * main thread when SecurityCodeCallback starts it.
 */
package com.garnorio.ccpay.view;

import android.os.CountDownTimer;

import com.garnorio.pay.sdk.lion.R;

/**
 * 验证码倒计时：60 秒内按钮不可点击并显示剩余秒数，结束后恢复原来的文字
 */
class SecurityCodeCountDown extends CountDownTimer {

    final SecurityCode codeView;
    final CharSequence normalText;

    SecurityCodeCountDown(SecurityCode codeView) {
        super(60 * 1000, 1000);
        this.codeView = codeView;
        // The label is saved before the first tick overwrites it, so onFinish can put the button's
        // own text back.
        this.normalText = codeView.getText();
        // Disabled at construction, so a tap during the countdown cannot send another code.
        codeView.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so the first tick shows 60 and the last shows 1.
        codeView.setText(codeView.getContext().getString(R.string.lion_text_remaining_second, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public void onFinish() {
        codeView.setText(normalText);
        codeView.setEnabled(true);
    }
}
