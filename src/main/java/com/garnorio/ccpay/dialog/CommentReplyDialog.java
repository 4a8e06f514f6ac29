package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 评论回复框: titled with the comment's floor, an input hinted "回复 userName" and a send button.
 */
public class CommentReplyDialog extends BaseDialog {

    /**
     * Already formatted title text, shown as given.
     */
    private final String floor;
    final String commentId;
    final String userId;
    private final String userName;
    /**
     * True when the reply goes to the comment's own author: then no reply target is sent.
     */
    final boolean shield;
    EditText contentInput;

    public CommentReplyDialog(Context context, String floor, String commentId, String userId, String userName, boolean shield) {
        super(context);
        this.floor = floor;
        this.commentId = commentId;
        this.userId = userId;
        this.userName = userName;
        this.shield = shield;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_reply;
    }

    @Override
    protected void initView(View view) {
        //允许弹窗弹出时处理软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ((TextView) view.findViewById(R.id.lion_dlg_title)).setText(floor);

        contentInput = (EditText) view.findViewById(R.id.lion_fragment_reply_content);
        // The hint is the reply string, a space, then userName; a null userName shows as "null".
        contentInput.setHint(mContext.getString(R.string.lion_text_community_reply_str) + " " + userName);

        // Sending is left to the click listener, which reads commentId, userId and shield from
        // this dialog.
        view.findViewById(R.id.lion_fragment_reply_send).setOnClickListener(new ReplySendClickListener(this));
    }
}
