/*
 * Handles the reply post's result, and both paths run the base callback first. Success shows a
 * toast and closes the reply box. Failure toasts msg and leaves the box open with its text for
 * another try.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 回复请求回调: success toasts and closes the box; failure toasts the server's message and keeps it.
 */
class ReplyRequestCallback extends RequestCallback {

    final CommentReplyDialog dialog;

    ReplyRequestCallback(CommentReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        ToastUtils.show(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_community_reply_success));
        dialog.dismiss();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        ToastUtils.show(dialog.mContext, msg);
    }
}
