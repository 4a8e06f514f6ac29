package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;

/**
 * Submit listener for account binding form
 */
class AccountFormSubmitListener implements View.OnClickListener {


    final AccountFormDialog dialog;
    final EditText phoneInput;
    final EditText passwordInput;

    AccountFormSubmitListener(AccountFormDialog dialog, EditText phoneInput, EditText passwordInput) {
        this.dialog = dialog;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View v) {
        // The phone is read before validation, but it is used only when both checks pass.
        String phone = FormUtils.getInputText(this.phoneInput);
        boolean isValid = FormUtils.checkPhone((TextView) this.phoneInput);
        if (!isValid) {
            this.phoneInput.setFocusable(true);
            this.phoneInput.setFocusableInTouchMode(true);
        } else {
            // The password field is checked with the security-code rule, not a password rule, and
            // is checked only after the phone passes.
            isValid = FormUtils.checkSecurityCode(this.passwordInput);
            if (!isValid) {
                this.passwordInput.setFocusable(true);
                this.passwordInput.setFocusableInTouchMode(true);
            } else {
                String password = FormUtils.getInputText(this.passwordInput);
                // The keyboard is hidden using the phone input, and the values are sent only when
                // a listener is set.
                KeyboardUtils.hideKeyboard(this.dialog.mContext, this.phoneInput);
                if (this.dialog.listener != null) {
                    this.dialog.listener.onFormSubmit(phone, password);
                }

            }
        }
    }
}
