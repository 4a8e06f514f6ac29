/*
 * Handles a tap on a user name inside a comment's rich text, which CommunityCommentAdapter wires
 * in through CommunityCommentLayout. It opens the same action dialog as a row tap, but aimed at
 * the tapped user.
 */
package com.garnorio.ccpay.adapter;

import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.utils.RichTextUtils;
import com.garnorio.pay.sdk.lion.R;

class CommentReplyListener implements RichTextUtils.RichTextClickListener {
    final CommunityCommentAdapter adapter;
    final CommunityComment comment;

    CommentReplyListener(CommunityCommentAdapter adapter, CommunityComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onCommentAction(String commentId, String userId, String userName) {
        // The floor label and comment id come from the enclosing comment, while the user id and
        // name come from the tapped span. Shield is true only when the tapped user is the
        // comment's author.
        adapter.showCommentActions(
                adapter.mContext.getString(R.string.lion_text_community_comment_floor, comment.floor),
                comment.commentId, userId, userName, userId.equals(comment.user.userId), comment.deleted);
    }
}
