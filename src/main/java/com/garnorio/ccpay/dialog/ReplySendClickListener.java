/*
 * Sends a reply from the reply box. Null or empty input shows a toast and sends nothing. Otherwise
 * it posts commentId and content, adding replyUserId only when shield is false. The box stays open
 * here; ReplyRequestCallback closes it on success.
 */
package com.garnorio.ccpay.dialog;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.network.ApiRequest;
import com.garnorio.ccpay.utils.FormUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 发送回复: empty text keeps the box open and asks for some; otherwise the reply is posted.
 */
class ReplySendClickListener implements View.OnClickListener {
    final CommentReplyDialog dialog;

    ReplySendClickListener(CommentReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String content = FormUtils.getInputText(dialog.contentInput);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_please_enter_content));
            return;
        }
        ApiRequest request = new ApiRequest(dialog.mContext, "v3.community.replyComment", new ReplyRequestCallback(dialog))
                .addParam("commentId", dialog.commentId)
                .addParam("content", content);
        // 回复评论作者本人时不带回复对象
        if (!dialog.shield) {
            // With shield true the parameter is left out entirely, not sent empty.
            request.addParam("replyUserId", dialog.userId);
        }
        request.postRequest();
    }
}
