package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;

/**
 * 绑定手机号提交点击事件
 */
class BindSubmitListener implements View.OnClickListener {

    final AccountBindDialog dialog;
    final EditText codeInput;
    final EditText passwordInput;

    BindSubmitListener(AccountBindDialog dialog, EditText codeInput, EditText passwordInput) {
        this.dialog = dialog;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View view) {
        // Despite its name, codeInput holds the phone number and is checked as a phone;
        // passwordInput holds the security code.
        boolean isFormatPass = FormUtils.checkPhone((TextView) this.codeInput);
        if (!isFormatPass) {
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            return;
        }
        isFormatPass = FormUtils.checkSecurityCode(this.passwordInput);
        if (!isFormatPass) {
            passwordInput.setFocusable(true);
            passwordInput.setFocusableInTouchMode(true);
            return;
        }
        // Both values are trimmed before being passed on, and they go out only when a listener is
        // set.
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        KeyboardUtils.hideKeyboard(dialog.mContext, passwordInput);
        if (dialog.listener != null) {
            dialog.listener.onBindSubmit(code, password);
        }

    }
}
