/*
 * Plain holder for an account's name; fields are public and unchecked.
 */
package com.garnorio.ccpay.bean;

public class AccountBean {

    public String accountName;
}
