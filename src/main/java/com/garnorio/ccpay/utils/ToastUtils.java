package com.garnorio.ccpay.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short toast; call it on the main thread.
     */
    public static void show(Context context, String text) {
        // Each call makes and shows a separate toast.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
