package com.garnorio.ccpay.utils;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Selects an input's layout while the input has focus.
 */
class InputFocusListener implements View.OnFocusChangeListener {
    /**
     * The layout whose selected state follows one input's focus.
     */
    final LinearLayout layout;

    InputFocusListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Selected state follows focus, so a selector background on the layout can show it.
        layout.setSelected(hasFocus);
    }
}
