/*
 * Validates the reset-password form on click. Each of the three password fields must pass
 * FormUtils.checkPassword in order, and then the new and confirm values must match. Only then is
 * the keyboard hidden and the old and new passwords handed to the dialog's listener. The first
 * failing check stops the chain, so at most one field is set focusable again per click.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * Submit listener for reset password dialog
 */
class PasswordSubmitListener implements View.OnClickListener {
    final ResetPasswordDialog dialog;

    PasswordSubmitListener(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The current password is not trimmed, while the new and confirm values are.
        String password = dialog.passwordInput.getText().toString();
        String newPassword = dialog.newPasswordInput.getText().toString().trim();
        String confirmPassword = dialog.confirmPasswordInput.getText().toString().trim();
        if (!FormUtils.checkPassword(dialog.passwordInput)) {
            dialog.passwordInput.setFocusable(true);
            dialog.passwordInput.setFocusableInTouchMode(true);
        } else if (!FormUtils.checkPassword(dialog.newPasswordInput)) {
            dialog.newPasswordInput.setFocusable(true);
            dialog.newPasswordInput.setFocusableInTouchMode(true);
        } else if (!FormUtils.checkPassword(dialog.confirmPasswordInput)) {
            dialog.confirmPasswordInput.setFocusable(true);
            dialog.confirmPasswordInput.setFocusableInTouchMode(true);
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtils.show(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_two_password_not_unified));
        } else {
            KeyboardUtils.hideKeyboard(dialog.mContext, dialog.confirmPasswordInput);
            if (dialog.listener != null) {
                // confirmPassword is not passed on; it only serves the match check above.
                dialog.listener.onModifyPassword(password, newPassword);
            }
        }
    }
}
