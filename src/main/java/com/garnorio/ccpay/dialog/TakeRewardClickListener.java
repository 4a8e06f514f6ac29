/*
 * Take button handler that claims a reward of the kind held in the dialog's type field.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Reward collection click listener
 */
class TakeRewardClickListener implements View.OnClickListener {

    final WelfareDailyRewardsDialog dialog;

    TakeRewardClickListener(WelfareDailyRewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // type is read at click time, so it reflects the latest grid selection or the coin-only
        // default.
        dialog.requestReward(dialog.type);
    }
}
