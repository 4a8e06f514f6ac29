/*
 * Overseas tab tap moves the pager to page 1; the page-change listener then updates the tab.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 海外标签：切到第 1 页
 */
class OverseasTabClickListener implements View.OnClickListener {

    final UserAuthDialog dialog;

    OverseasTabClickListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.viewPager.setCurrentItem(1);
    }
}
