/*
 * Submit click for the image captcha dialog. An empty trimmed code sets the input focusable again.
 * Otherwise the phone and code go to the callback, and the dialog closes when dismissOnSubmit is
 * set.
 */
package com.garnorio.ccpay.dialog;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.helper.AccountValidator;

/**
 * 图形验证码提交点击事件
 */
class VerifyCodeSubmitListener implements View.OnClickListener {

    final VerifyCodeDialog dialog;

    VerifyCodeSubmitListener(VerifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String code = dialog.codeInput.getText().toString().trim();
        // Whitespace-only input counts as empty because of the trim above.
        if (TextUtils.isEmpty(code)) {
            dialog.codeInput.setFocusable(true);
            dialog.codeInput.setFocusableInTouchMode(true);
        } else {
            if (AccountValidator.isNotNull(dialog.callback)) {
                dialog.callback.onVerifyCodeSubmit(dialog.mPhone, code);
            }
            // Dismiss happens even when no callback is set.
            if (dialog.dismissOnSubmit) {
                dialog.dismiss();
            }
        }
    }
}
