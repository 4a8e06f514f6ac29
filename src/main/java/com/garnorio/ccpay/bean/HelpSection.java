package com.garnorio.ccpay.bean;

/**
 * 帮助条目中的一段; both title and content may be empty.
 */
public class HelpSection {

    /**
     * Empty values are allowed, so check each before showing it.
     */
    public String title;
    public String content;
}
