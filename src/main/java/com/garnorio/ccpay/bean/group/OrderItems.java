/*
 * Holds two untyped, initially empty lists: buyItems and giftItems.
 */
package com.garnorio.ccpay.bean.group;

import java.util.ArrayList;
import java.util.List;

public class OrderItems {

    public List buyItems = new ArrayList();

    public List giftItems = new ArrayList();
}
