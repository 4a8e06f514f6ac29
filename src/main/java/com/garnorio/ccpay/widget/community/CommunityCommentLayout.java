/*
 * Fills one comment row with three parts: the author's name as a tappable span, the floor number
 * followed by the time, and the comment text. Views are looked up by id on each call, so the row's
 * children must already be inflated. The name view must be a PostContentView, whose setContent
 * turns on link movement so the span receives taps.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.utils.RichTextUtils;
import com.garnorio.ccpay.utils.TimeUtils;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.lion.R;

/**
 * 评论内容: author, floor, time and text of one comment.
 */
public class CommunityCommentLayout extends LinearLayout {

    public CommunityCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The author's name is a link that tells the listener the comment's id and its author.
     */
    public void setEntityCommentBean(CommunityComment bean, RichTextUtils.RichTextClickListener listener) {
        PostContentView nameView = (PostContentView) findViewById(R.id.lion_layout_customer_info_item_name);
        SpannableString name = new SpannableString(bean.user.userName);
        // Taps on the span report the comment id, user id and user name to the listener. The
        // span's text size is taken from the name view, so the name keeps the view's size.
        name.setSpan(new RichTextUtils.ClickableSpanWithListener(listener, bean.commentId, bean.user.userId, bean.user.userName,
                0xFF0090FF, nameView.getTextSize(), Integer.MIN_VALUE), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameView.setContent(name);

        // 楼层和时间
        TextView infoView = (TextView) findViewById(R.id.lion_layout_subject_item_customer_time);
        // The floor comes from a format resource with bean.floor as its argument, then two spaces
        // and the formatted time. The test expects floor 2 to read "2楼  " followed by the time.
        infoView.setText(getContext().getString(R.string.lion_text_community_comment_floor, bean.floor) + "  " + TimeUtils.formatTime(bean.time));

        ((TextView) findViewById(R.id.lion_layout_comment_item_content)).setText(bean.content);
    }
}
