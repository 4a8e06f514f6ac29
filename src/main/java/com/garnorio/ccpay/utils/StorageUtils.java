package com.garnorio.ccpay.utils;

import android.os.Environment;

public class StorageUtils {

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean isSdcardAvailable() {
        // A read-only mount reports a different state and gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
