/*
 * Handles the submit click of a phone-and-code form. It validates the phone field first and the
 * code field second. Only when both pass does it hide the keyboard and hand the two values to the
 * owning dialog's listener. A failing field is set focusable again in touch mode; focus is not
 * requested, and nothing is sent.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;

/**
 * Submit listener for the phone form
 */
class AccountFormSubmitListener implements View.OnClickListener {


    final AccountFormDialog dialog;
    final EditText phoneInput;
    final EditText codeInput;

    AccountFormSubmitListener(AccountFormDialog dialog, EditText phoneInput, EditText codeInput) {
        this.dialog = dialog;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View v) {
        // The phone text is read before validation but is only used if both checks pass.
        String phone = FormUtils.getInputText(this.phoneInput);
        boolean isValid = FormUtils.checkPhone(this.phoneInput);
        if (!isValid) {
            this.phoneInput.setFocusable(true);
            this.phoneInput.setFocusableInTouchMode(true);
        } else {
            // The code is checked only after the phone passes.
            isValid = FormUtils.checkSecurityCode(this.codeInput);
            if (!isValid) {
                this.codeInput.setFocusable(true);
                this.codeInput.setFocusableInTouchMode(true);
            } else {
                String code = FormUtils.getInputText(this.codeInput);
                // The keyboard is hidden through the phone input's window, before the listener
                // runs.
                KeyboardUtils.hideKeyboard(this.dialog.mContext, this.phoneInput);
                // With no listener set, a valid submit only hides the keyboard.
                if (this.dialog.listener != null) {
                    this.dialog.listener.onFormSubmit(phone, code);
                }

            }
        }
    }
}
