/*
 * Inland tab tap moves the pager to page 0; the page-change listener then updates the tab.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 国内标签：切到第 0 页
 */
class InlandTabClickListener implements View.OnClickListener {

    final UserAuthDialog dialog;

    InlandTabClickListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.viewPager.setCurrentItem(0);
    }
}
