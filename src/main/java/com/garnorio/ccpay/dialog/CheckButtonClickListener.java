/*
 * Handles the pay-check button. enough is fixed when the listener is made and picks onPay or
 * onRecharge after the dialog closes.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 支付确认框按钮点击事件：余额足够时支付，否则充值
 */
class CheckButtonClickListener implements View.OnClickListener {

    final AccountCheckDialog dialog;
    final boolean enough;

    CheckButtonClickListener(AccountCheckDialog dialog, boolean enough) {
        this.dialog = dialog;
        this.enough = enough;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (enough) {
            // listener is not null-checked here, so it must be set before the button can be
            // tapped.
            dialog.listener.onPay();
        } else {
            dialog.listener.onRecharge();
        }
    }
}
