/*
 * Close button handler for the daily rewards dialog: it dismisses the dialog, then fires the
 * dismiss callback if one is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * <dt><b>说明:</b></dt>
 * <dd>
 * 关闭事件
 * </dd>
 */
class RewardCloseClickListener implements View.OnClickListener {

    final WelfareDailyRewardsDialog dialog;

    RewardCloseClickListener(WelfareDailyRewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Same order as WelfareCancelListener, so both close paths report the dismissal the same
        // way.
        if (dialog.dismissCallback != null) {
            dialog.dismissCallback.onDialogDismiss();
        }
    }
}
