/*
 * Plain holder for a community user's id and display name.
 */
package com.garnorio.ccpay.bean;

/**
 * 社区用户
 */
public class CommunityUser {

    public String userId;
    public String userName;
}
