package com.garnorio.ccpay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one help row, kept in the row's tag.
 */
class HelpViewHolder {
    /**
     * The view fields are filled in after construction and stay null until then.
     */
    final HelpAdapter adapter;
    TextView title;
    TextView content;
    View divider;
    ImageView arrow;

    HelpViewHolder(HelpAdapter adapter) {
        this.adapter = adapter;
    }
}
