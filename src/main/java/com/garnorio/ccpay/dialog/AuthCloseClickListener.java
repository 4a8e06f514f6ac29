package com.garnorio.ccpay.dialog;

/**
 * 关闭: the same as skipping.
 */
class AuthCloseClickListener extends AuthSkipClickListener {

    /**
     * Inherits skip: dismiss, then onAuthCancel if a callback is set.
     */
    AuthCloseClickListener(UserAuthDialog dialog) {
        super(dialog);
    }
}
