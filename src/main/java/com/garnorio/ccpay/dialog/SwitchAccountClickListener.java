/*
 * Dismisses the auth dialog, then calls onSwitchAccount if a callback is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 切换账号
 */
class SwitchAccountClickListener implements View.OnClickListener {

    final UserAuthDialog dialog;

    SwitchAccountClickListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onSwitchAccount();
        }
    }
}
