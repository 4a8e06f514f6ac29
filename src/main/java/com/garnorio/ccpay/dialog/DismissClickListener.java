/*
 * Closes a ContactDialog on click. It first jumps to a page when the dialog's info has needJump
 * set, then notifies the dismiss listener if one is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.jump.PageJumpHelper;

/**
 * Dismiss click listener
 */
class DismissClickListener implements View.OnClickListener {
    final ContactDialog dialog;

    DismissClickListener(ContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.info.needJump) {
            // jumpValue is passed for both of the last two arguments.
            PageJumpHelper.jump(this.dialog.mContext, this.dialog.info.jumpType, this.dialog.info.jumpValue, this.dialog.info.jumpValue);
        }
        // Dismiss happens before the callback, so the listener runs with the dialog already
        // closed.
        this.dialog.dismiss();
        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDialogDismiss();
        }
    }
}
