/*
 * Plain holder for a contact prompt's text and its optional jump target.
 */
package com.garnorio.ccpay.bean;

/**
 * 联系提示框的内容，以及按下按钮后是否跳转、跳到哪里
 */
public class ContactInfo {

    public String content;

    public boolean needJump;

    public String jumpType;

    public String jumpValue;
}
