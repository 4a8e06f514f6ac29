/*
 * Runs when the auth dialog is cancelled, which already closes it, and calls onAuthCancel if a
 * callback is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * 返回键取消
 */
class AuthCancelListener implements DialogInterface.OnCancelListener {

    final UserAuthDialog dialog;

    AuthCancelListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onAuthCancel();
        }
    }
}
