/*
 * Toggles which local-video row shows its menu: tapping another row selects it, and tapping the
 * selected row again clears the selection to -1.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final LocalVideoAdapter adapter;
    final int position;

    ItemClickListener(LocalVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPosition != this.position) {
            adapter.selectedPosition = this.position;
        } else {
            adapter.selectedPosition = -1;
        }
        // The whole list is redrawn so the previously open menu closes. The listener then receives
        // the tapped position, including when the tap only deselected the row.
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }
}
