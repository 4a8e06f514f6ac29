/*
 * Shows a list of community comments, optionally topped by a sort header. When a CommentListener
 * is supplied, position 0 becomes view type 1 with the header layout, and every other row uses the
 * comment layout. bindView fills the header's sort toggle for type 1 and then binds comment
 * content for every row. The per-bind tap handlers call back into showCommentActions or flip
 * sortByTime. sortByTime is shared with SortToggleListener, which reports the new order to the
 * listener, and release clears both.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.utils.DialogUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.community.CommunityCommentLayout;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

public class CommunityCommentAdapter extends BaseListAdapter {

    /**
     * When this is null there is no header row and view types come from the base adapter.
     * getItemViewType, getViewTypeCount and SortToggleListener all check it.
     */
    CommentListener listener;
    /**
     * False means the header shows ordering by floor number and true means ordering by time. Only
     * SortToggleListener flips it, and release resets it to false.
     */
    boolean sortByTime;

    public CommunityCommentAdapter(Context context, List list, CommentListener listener) {
        super(context, list);
        this.listener = listener;
        sortByTime = false;
    }

    @Override
    public View newView(Context context, int position, View parent) {
        View v = null;
        int viewType = getItemViewType(position);
        if (viewType != 1) {
            v = ViewInflater.inflate(context, R.layout.lion_layout_comment_item_content);
        } else {
            v = ViewInflater.inflate(context, R.layout.lion_activity_community_subject_detail_content_title);
        }
        return v;
    }

    @Override
    public void bindView(Context context, int position, View view) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            bindHeader(context, position, view);
        }

        // This runs for the header row too, so item 0 must also be a CommunityComment and the
        // header layout must contain the comment content view.
        bindComment(context, position, view);
    }

    public void bindHeader(final Context context, int position, View view) {
        TextView sortView = (TextView) view.findViewById(R.id.lion_activity_community_subject_detail_header_order);
        // A fresh listener is created on each bind and captures this TextView, so a recycled
        // header updates its own label.
        sortView.setOnClickListener(new SortToggleListener(this, context, sortView));

        // 显示文字
        sortView.setText(context.getString(sortByTime ? R.string.lion_text_community_comment_sort_by_time : R.string.lion_text_community_comment_sort_by_num));
        // 按时间排序的时候是被选中的表现，按楼层排序反之
        sortView.setSelected(sortByTime);
    }

    public void bindComment(Context context, int position, View view) {
        final CommunityComment bean = (CommunityComment) mList.get(position);

        CommunityCommentLayout contentLayout = (CommunityCommentLayout) view.findViewById(R.id.lion_layout_comment_item_content_layout);
        contentLayout.setEntityCommentBean(bean, new CommentReplyListener(this, bean));

        // 点击评论操作
        view.setOnClickListener(new CommentClickListener(this, bean));
    }

    final void showCommentActions(String floor, String id, String userId, String userName, boolean shield, boolean deleted) {
        // A deleted comment gets a toast and no dialog, whichever listener made the call.
        if (deleted) {
            ToastUtils.show(mContext, mContext.getString(R.string.lion_toast_community_comment_del));
            return;
        }
        DialogUtils.CommentActions.show(mContext, floor, id, userId, userName, shield);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (listener != null) {
            // This must agree with getViewTypeCount: types 0 and 1 are valid only because that
            // method returns 2 whenever listener is set.
            if (position == 0) {
                viewType = 1;
            } else {
                viewType = 0;
            }
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        int viewTypeCount = 0;
        if (listener != null) {
            viewTypeCount = 2;
        } else {
            viewTypeCount = super.getViewTypeCount();
        }
        return viewTypeCount;
    }

    @Override
    public void release() {
        super.release();
        listener = null;
        sortByTime = false;
    }
}
