/*
 * Throttled submit click for the domestic authentication page; it hands the whole submit to the
 * dialog's inlandContent layout.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.listener.ThrottledClickListener;

/**
 * 国内提交
 */
class InlandAuthSubmitListener extends ThrottledClickListener {

    final UserAuthDialog dialog;

    InlandAuthSubmitListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        // inlandContent is assigned when UserAuthDialog adds its inland page during initView.
        dialog.inlandContent.submit();
    }
}
