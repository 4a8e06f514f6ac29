/*
 * On a successful check, dismisses the auth dialog first and only then calls onAuthSuccess, if a
 * callback is set.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkAuthenticationListener;

/**
 * 认证成功：关闭弹窗并回调
 */
class AuthResultListener implements SdkAuthenticationListener {

    final UserAuthDialog dialog;

    AuthResultListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAuthenticationSuccess() {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onAuthSuccess();
        }
    }
}
