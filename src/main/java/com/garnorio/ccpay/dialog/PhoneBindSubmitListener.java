/*
 * Submit click for the phone-binding dialog. It checks the security code format; if the code
 * passes, it hides the keyboard and sends the code to the dialog's listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;

/**
 * 手机绑定提交点击事件
 */
class PhoneBindSubmitListener implements View.OnClickListener {


    final PhoneBindDialog dialog;
    final EditText input;

    PhoneBindSubmitListener(PhoneBindDialog dialog, EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        boolean isFormatPass = FormUtils.checkSecurityCode(this.input);
        if (!isFormatPass) {
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
            // On a bad code nothing is sent and the field is set focusable again.
            return;
        }
        // Unlike the other forms here, the code is not trimmed before it is sent.
        String code = input.getText().toString();
        KeyboardUtils.hideKeyboard(dialog.mContext, input);
        // The dialog clears its listener on dismiss, so a click after that only hides the
        // keyboard.
        if (dialog.listener != null) {
            dialog.listener.onSecurityCodeSubmit(code);
        }

    }
}
