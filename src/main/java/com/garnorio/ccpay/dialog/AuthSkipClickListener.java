package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 跳过: closes and tells the callback the check was cancelled.
 */
class AuthSkipClickListener implements View.OnClickListener {

    final UserAuthDialog dialog;

    AuthSkipClickListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dismiss() does not fire the cancel listener, so onAuthCancel is called here, once.
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onAuthCancel();
        }
    }
}
