/*
 * Handles a tap on a whole comment row by asking the owning CommunityCommentAdapter to show the
 * action dialog for that comment, using the comment's id and its author's user id.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.pay.sdk.lion.R;

class CommentClickListener implements View.OnClickListener {
    final CommunityCommentAdapter adapter;
    final CommunityComment comment;

    CommentClickListener(CommunityCommentAdapter adapter, CommunityComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Shield is always true here because the target user is the comment's own author. If the
        // comment is marked deleted, showCommentActions shows a toast instead of the dialog.
        adapter.showCommentActions(
                adapter.mContext.getString(R.string.lion_text_community_comment_floor, comment.floor),
                comment.commentId, comment.user.userId,
                adapter.mContext.getString(R.string.lion_text_community_comment_floor, comment.floor), true, comment.deleted);
    }
}
