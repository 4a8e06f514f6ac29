/*
 * Forwards a tap on a row's post button to the adapter's LocalVideoListener as onItemPost. Nothing
 * happens when the listener is null.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.LocalVideo;

class PostClickListener implements View.OnClickListener {
    final LocalVideoAdapter adapter;
    final LocalVideo item;

    PostClickListener(LocalVideoAdapter adapter, LocalVideo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemPost(item);
        }
    }
}
