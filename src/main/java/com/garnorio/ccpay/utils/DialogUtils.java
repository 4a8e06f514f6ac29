package com.garnorio.ccpay.utils;

import android.content.Context;

import com.garnorio.ccpay.dialog.CommentReplyDialog;

/**
 * Opens the SDK's small dialogs.
 */
public class DialogUtils {

    /**
     * The actions on a community comment.
     */
    public static class CommentActions {

        /**
         * Opens the reply box for a comment, titled with floor; replyUserId is sent as userId
         * only when shield is false.
         */
        public static void show(Context context, String floor, String commentId, String userId, String userName, boolean shield) {
            // Each call opens a new dialog; nothing here stops two from showing at once.
            new CommentReplyDialog(context, floor, commentId, userId, userName, shield).show();
        }
    }
}
