/*
 * Renders nested replies under a post as a single rich-text line per row. The line holds a
 * clickable author name, an optional clickable "reply" target, the content, and the time set off
 * by an IndentSpan. Name spans and row taps both report through the shared RichTextClickListener,
 * which release clears. Style values are fixed in the constructor and reused for every row.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.SubjectFloor;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.RichTextUtils;
import com.garnorio.ccpay.utils.TimeUtils;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 帖子楼中楼数据显示类
 *
 */
public class PostFloorAdapter extends BaseListAdapter {
    /**
     * Shared by the name spans and PostFloorClickListener; after release, row taps report nothing.
     */
    RichTextUtils.RichTextClickListener listener;

    private float padding;
    private int linkColor;//链接颜色
    private float textSize;//文字大小
    private int lineLimit;
    private int mTextColor;//时间文字颜色

    public PostFloorAdapter(Context context, List data,
                            RichTextUtils.RichTextClickListener listener) {
        super(context, data);
        this.listener = listener;
        // Padding and text size are converted from dp to pixels once, using the constructing
        // context's density.
        padding = DensityUtils.dip2px(context, 12.0F);
        linkColor = 0xFF0090FF;
        textSize = DensityUtils.dip2px(context, 15.0F);
        lineLimit = Integer.MIN_VALUE;
        mTextColor = 0xFF646464;
    }


    @Override
    public View newView(Context context, int position, View parent) {
        return ViewInflater.inflate(mContext, R.layout.lion_activity_community_subject_floor_item_2);
    }

    @Override
    public void bindView(Context context, final int position, View view) {
        final SubjectFloor bean = (SubjectFloor) mList.get(position);

        // 定义内容布局
        PostContentView contentView = (PostContentView) view.findViewById(R.id.lion_activity_community_subject_floor_item_2_content);

        // 创建一个富文本对象
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 用户名点击实体
        RichTextUtils.ClickableSpanWithListener userClickableSpan = new RichTextUtils.ClickableSpanWithListener(listener,
                bean.postId,//帖子id
                bean.userId,//用户uid
                bean.userName,//用户昵称
                linkColor,//链接颜色
                textSize, //字体大小
                lineLimit);

        // 创建用户名span
        String userName = bean.userName;
        // When the entry is not a reply, the colon follows the author's name. When it is a reply,
        // the colon follows the reply target's name instead.
        if (TextUtils.isEmpty(bean.replyUserId)) {
            // The pattern "%-3s" left-justifies ": " to width 3 by adding one space, so "Ann"
            // becomes "Ann:  " (a colon and two spaces).
            userName += String.format("%-3s", ": ");
        }
        SpannableString userNameSpannableString = new SpannableString(userName);
        userNameSpannableString.setSpan(userClickableSpan, 0, userNameSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(userNameSpannableString);

        // 在整体数据中插入回复部分
        if (!TextUtils.isEmpty(bean.replyUserId)) {
            // 插入回复标志
            builder.append(mContext.getString(R.string.lion_text_community_reply_str));
            // 用户名点击实体
            RichTextUtils.ClickableSpanWithListener replyUserClickableSpan = new RichTextUtils.ClickableSpanWithListener(listener,
                    bean.postId,//帖子id
                    bean.replyUserId,//用户uid
                    bean.replyUserName,//用户昵称
                    linkColor,//链接颜色
                    textSize, //字体大小
                    lineLimit);

            // The reply target's name gets its own span with its user id, so tapping it reports
            // that user rather than the author.
            SpannableString replyUserNameSpannableString = new SpannableString(bean.replyUserName + String.format("%-3s", ": "));
            replyUserNameSpannableString.setSpan(replyUserClickableSpan, 0, replyUserNameSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(replyUserNameSpannableString);
        }
        builder.append(bean.content);

        // The time is preceded by three spaces because " " is padded to width 3. The IndentSpan
        // covers those spaces and the time, and EXCLUSIVE_INCLUSIVE makes text appended at its end
        // take the same span.
        SpannableString timeContent = new SpannableString(String.format("%-3s%s", " ", TimeUtils.formatTime(bean.time)));
        timeContent.setSpan(new RichTextUtils.IndentSpan(mTextColor, padding), 0, timeContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(timeContent);

        // 设置内容显示
        contentView.setContent(builder);

        // 设置分割线
        View lineTop = view.findViewById(R.id.lion_activity_community_subject_floor_item_2_line);
        // The divider is hidden only on the last row.
        lineTop.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        // 点击内容
        contentView.setOnClickListener(new PostFloorClickListener(this, bean));
    }

    @Override
    public void release() {
        super.release();
        listener = null;
    }
}
