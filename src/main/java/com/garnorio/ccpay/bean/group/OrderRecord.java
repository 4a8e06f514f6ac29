/*
 * Holds a Product and an untyped, initially empty list of items.
 */
package com.garnorio.ccpay.bean.group;

import com.garnorio.ccpay.bean.Product;

import java.util.ArrayList;
import java.util.List;

public class OrderRecord {

    public Product product;

    public List items = new ArrayList();
}
