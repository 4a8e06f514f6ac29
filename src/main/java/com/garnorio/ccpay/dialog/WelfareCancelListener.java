/*
 * Back-press cancel handler for the daily rewards dialog. It dismisses the dialog and reports the
 * dismissal through the dismiss callback if one is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * <dt><b>说明:</b></dt>
 * <dd>
 * 取消监听
 * </dd>
 */
class WelfareCancelListener implements DialogInterface.OnCancelListener {

    final WelfareDailyRewardsDialog dialog;

    WelfareCancelListener(WelfareDailyRewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The parameter shadows the field; this.dialog here is the rewards dialog.
        this.dialog.dismiss();
        if (this.dialog.dismissCallback != null) {
            this.dialog.dismissCallback.onDialogDismiss();
        }
    }
}
