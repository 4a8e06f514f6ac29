package com.garnorio.ccpay.span;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Base of the SDK's link spans; subclasses add what a tap does after {@code super.onClick}.
 */
public abstract class LinkSpan extends ClickableSpan {

    /**
     * Empty, so a subclass calling super.onClick gets no extra behaviour.
     */
    @Override
    public void onClick(View widget) {
    }
}
