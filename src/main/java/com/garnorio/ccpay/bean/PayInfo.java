/*
 * Plain holder for the balance, price and order name that the pay check shows.
 */
package com.garnorio.ccpay.bean;

/**
 * 支付确认框显示的余额与订单
 */
public class PayInfo {

    public float balance;

    public float price;

    public String orderName;
}
