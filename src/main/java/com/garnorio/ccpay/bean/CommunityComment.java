package com.garnorio.ccpay.bean;

/**
 * 社区评论
 */
public class CommunityComment {

    public String commentId;
    /**
     * The comment's floor number, shown as "N楼".
     */
    public int floor;
    /**
     * The comment's author, with the id and the display name.
     */
    public CommunityUser user;
    public String content;
    /**
     * Epoch milliseconds.
     */
    public long time;
    public boolean deleted;
}
