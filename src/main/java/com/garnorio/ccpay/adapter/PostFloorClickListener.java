/*
 * Handles a tap on a nested-reply row by reporting the reply's post id, author id and author name
 * to the adapter's RichTextClickListener.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SubjectFloor;

class PostFloorClickListener implements View.OnClickListener {
    final PostFloorAdapter adapter;
    final SubjectFloor post;

    PostFloorClickListener(PostFloorAdapter adapter, SubjectFloor post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // A non-null tag on the tapped view consumes this one click: the tag is cleared and
        // nothing is reported, so the next click goes through.
        if (v.getTag() != null) {
            v.setTag(null);
            return;
        }

        if (adapter.listener != null) {
            adapter.listener.onCommentAction(post.postId, post.userId, post.userName);
        }
    }
}
