/*
 * Toggles the selected state of the "ignore today" view and records the choice in the
 * CountdownTimer singleton.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.pref.CountdownTimer;

/**
 * <dt><b>说明:</b></dt>
 * <dd>
 * 切换时间监听
 * </dd>
 */
class ToggleTimeListener implements View.OnClickListener {

    final WelfareDailyRewardsDialog dialog;

    ToggleTimeListener(WelfareDailyRewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        // Selected stores the current time in milliseconds; deselected stores 0.
        CountdownTimer.getInstance().setIgnoreTodayTime(v.isSelected() ? System.currentTimeMillis() : 0);
    }
}
