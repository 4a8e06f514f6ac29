package com.garnorio.ccpay.bean;

/**
 * 订单中的商品
 */
public class Product {
}
