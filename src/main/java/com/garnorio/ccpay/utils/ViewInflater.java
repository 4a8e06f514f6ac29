/*
 * Inflates layouts with no parent, so the layout parameters set on the root in XML are not
 * applied.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewInflater {

    /**
     * Inflates a layout with no parent.
     */
    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
