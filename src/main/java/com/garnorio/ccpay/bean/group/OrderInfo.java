/*
 * Holds a CommunityComment and an untyped, initially empty list of items.
 */
package com.garnorio.ccpay.bean.group;

import com.garnorio.ccpay.bean.CommunityComment;

import java.util.ArrayList;
import java.util.List;

public class OrderInfo {

    public CommunityComment product;

    public List items = new ArrayList();
}
