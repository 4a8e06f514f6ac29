/*
 * Reports a tap on a row's menu as onItemDelete for that video.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.LocalVideo;

class MenuClickListener implements View.OnClickListener {
    final LocalVideoAdapter adapter;
    final LocalVideo item;

    MenuClickListener(LocalVideoAdapter adapter, LocalVideo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemDelete(item);
            // The selection is cleared afterwards so the menu collapses. Both steps happen only
            // when a listener is set.
            adapter.clearSelection();
        }
    }
}
