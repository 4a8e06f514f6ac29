/*
 * Reports a tap on a receivable reward card as onItemClick with the card's list position, reading
 * the adapter's listener at click time and ignoring the tap when it is null.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

class RewardItemClickListener implements View.OnClickListener {
    final RewardAdapter adapter;
    final int position;

    RewardItemClickListener(RewardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
