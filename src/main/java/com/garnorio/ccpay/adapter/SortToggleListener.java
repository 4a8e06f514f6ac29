/*
 * Flips the comment order shown in CommunityCommentAdapter's header and tells the adapter's
 * CommentListener the new sort key.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

class SortToggleListener implements View.OnClickListener {
    final CommunityCommentAdapter adapter;
    final Context context;
    final TextView sortLabel;

    SortToggleListener(CommunityCommentAdapter adapter, Context context, TextView sortLabel) {
        this.adapter = adapter;
        this.context = context;
        this.sortLabel = sortLabel;
    }

    @Override
    public void onClick(View v) {
        // Starting from false, the first tap sends "floor_desc" with the by-time label, and the
        // next tap sends "" with the by-number label. The label's selected look is set by
        // bindHeader on the next bind, not here.
        adapter.sortByTime = !adapter.sortByTime;
        String sortType = adapter.sortByTime ? "floor_desc" : "";
        String label = adapter.sortByTime ? context.getString(R.string.lion_text_community_comment_sort_by_time) : context.getString(R.string.lion_text_community_comment_sort_by_num);
        sortLabel.setText(label);
        if (adapter.listener != null) {
            adapter.listener.onSortChanged(sortType);
        }
    }
}
