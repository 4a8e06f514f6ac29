/*
 * Shows a toast in the dialog's context, reached through saveRunnable; the StringBuffer is read
 * only when run executes, so text appended to it before then is included.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.utils.ToastUtils;

class ShowToastRunnable implements Runnable {

    final SaveScreenshotRunnable saveRunnable;
    final StringBuffer text;

    ShowToastRunnable(SaveScreenshotRunnable saveRunnable, StringBuffer text) {
        this.saveRunnable = saveRunnable;
        this.text = text;
    }

    @Override
    public void run() {
        ToastUtils.show(this.saveRunnable.dialog.mContext, this.text.toString());
    }
}
