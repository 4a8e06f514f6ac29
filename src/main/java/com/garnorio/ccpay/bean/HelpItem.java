/*
 * Plain holder for a help entry's title and its ordered sections.
 */
package com.garnorio.ccpay.bean;

import java.util.List;

/**
 * 帮助条目
 */
public class HelpItem {

    public String title;
    public List<HelpSection> sections;
}
