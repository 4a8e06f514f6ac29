/*
 * Validates the phone-binding form on click and stops at the first field that fails. Once both
 * pass, it hands the trimmed phone and code to the bind dialog's listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;

/**
 * 绑定手机号提交点击事件
 */
class BindSubmitListener implements View.OnClickListener {

    final AccountBindDialog dialog;
    final EditText phoneInput;
    final EditText codeInput;

    BindSubmitListener(AccountBindDialog dialog, EditText phoneInput, EditText codeInput) {
        this.dialog = dialog;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View view) {
        boolean isFormatPass = FormUtils.checkPhone(this.phoneInput);
        if (!isFormatPass) {
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            // The early return leaves the code unchecked until the phone is valid.
            return;
        }
        isFormatPass = FormUtils.checkSecurityCode(this.codeInput);
        if (!isFormatPass) {
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            return;
        }
        // Values are trimmed here, so surrounding spaces never reach onBindSubmit.
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        KeyboardUtils.hideKeyboard(dialog.mContext, codeInput);
        // Without a listener, a valid click only hides the keyboard.
        if (dialog.listener != null) {
            dialog.listener.onBindSubmit(phone, code);
        }

    }
}
