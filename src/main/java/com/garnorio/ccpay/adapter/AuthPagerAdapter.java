/*
 * Pages a fixed list of ready-made Views: each page is added to the pager as is, and removed but
 * not discarded when it leaves, so it keeps its state when it comes back.
 */
package com.garnorio.ccpay.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 实名认证页：每页是一个已填充好的 View
 */
public class AuthPagerAdapter extends PagerAdapter {

    private final List pages;

    public AuthPagerAdapter(List pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
