/*
 * Tells the auth dialog which tab to mark when a page is selected: true only for page 0, false for
 * any other.
 */
package com.garnorio.ccpay.dialog;

import android.support.v4.view.ViewPager;

/**
 * 翻页时同步选中的标签：第 0 页为国内
 */
class AuthPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final UserAuthDialog dialog;

    AuthPageChangeListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        this.dialog.selectTab(position == 0);
    }
}
