package com.garnorio.ccpay.bean;

/**
 * 帖子楼中楼的一条回复; replyUserId is empty when it answers no one in particular.
 */
public class SubjectFloor {

    public String postId;
    /**
     * The replier; replyUserId names the user being answered, if any.
     */
    public String userId;
    public String userName;
    public String replyUserId;
    public String replyUserName;
    public String content;
    /**
     * Epoch milliseconds.
     */
    public long time;
}
