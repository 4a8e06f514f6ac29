/*
 * Clickable text span inside the daily rewards dialog. It draws underlined in the basic red colour
 * and, on tap, calls WelfareJumpHelper.startRenew with the dialog's context.
 */
package com.garnorio.ccpay.dialog;

import android.text.TextPaint;
import android.view.View;

import com.garnorio.ccpay.span.LinkSpan;
import com.garnorio.ccpay.utils.jump.WelfareJumpHelper;
import com.garnorio.pay.sdk.lion.R;

/**
 * Link span for coupon
 */
class CouponLinkSpan extends LinkSpan {

    final WelfareDailyRewardsDialog dialog;

    CouponLinkSpan(WelfareDailyRewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is read from the dialog's resources each time the draw state is updated.
        ds.setColor(dialog.getContext().getResources().getColor(R.color.lion_common_basic_red));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        // The parent LinkSpan click handling runs first.
        super.onClick(widget);
        WelfareJumpHelper.startRenew(dialog.mContext);
    }
}
