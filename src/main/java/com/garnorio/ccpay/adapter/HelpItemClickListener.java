/*
 * Toggles one help row open or shut. The row counts as closed whenever content is not VISIBLE, so
 * a tap opens both INVISIBLE and GONE content.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

/**
 * 展开或收起帮助内容: content and divider show while open, and the arrow is selected then.
 */
class HelpItemClickListener implements View.OnClickListener {
    final HelpAdapter adapter;
    final HelpViewHolder holder;

    HelpItemClickListener(HelpAdapter adapter, HelpViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Content decides the state; divider and arrow only follow it.
        boolean open = holder.content.getVisibility() != View.VISIBLE;
        holder.content.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.arrow.setSelected(open);
    }
}
