/*
 * Handles the result of the reward claim request. On success it closes the dialog and reports the
 * claim, then the dismissal, to whichever callbacks are set. On failure it shows the server
 * message as a toast and leaves the dialog open for another try.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * <dt><b>说明:</b></dt>
 * <dd>
 * 每日福利领取请求回调
 * </dd>
 */
class RewardRequestCallback extends RequestCallback {

    final WelfareDailyRewardsDialog dialog;

    RewardRequestCallback(WelfareDailyRewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // The dialog is dismissed before either callback runs.
        this.dialog.dismiss();
        if (dialog.callback != null) {
            this.dialog.callback.onRewardClaimed();
        }

        if (dialog.dismissCallback != null) {
            dialog.dismissCallback.onDialogDismiss();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        ToastUtils.show(this.dialog.getContext(), msg);
    }
}
