/*
 * Converts dp to pixels using the display's density.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds halves up: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dp * density + 0.5f);
    }
}
