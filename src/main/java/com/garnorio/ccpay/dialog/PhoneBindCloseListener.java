/*
 * Close on the phone-bind dialog only dismisses it, with no callback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 手机绑定弹窗关闭点击事件
 */
class PhoneBindCloseListener implements View.OnClickListener {

    final PhoneBindDialog dialog;

    PhoneBindCloseListener(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
