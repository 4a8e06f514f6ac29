/*
 * Forwards a tap on a video thumbnail to the adapter's LocalVideoListener as onItemOpen. The
 * listener is read at click time and ignored when null.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.LocalVideo;

class IconClickListener implements View.OnClickListener {
    final LocalVideoAdapter adapter;
    final LocalVideo item;

    IconClickListener(LocalVideoAdapter adapter, LocalVideo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemOpen(item);
        }
    }
}
