/*
 * Throttled submit click for the overseas authentication page, handing the submit to the dialog's
 * overseasContent layout.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.listener.ThrottledClickListener;

/**
 * 海外提交
 */
class OverseasAuthSubmitListener extends ThrottledClickListener {

    final UserAuthDialog dialog;

    OverseasAuthSubmitListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        // overseasContent is only assigned when the overseas page is added, which inland-only mode
        // skips.
        dialog.overseasContent.submit();
    }
}
