/*
 * Supplies a device number that lasts across runs and is cached in memory after the first lookup.
 * getDeviceNo tries the memory cache, then the stored preference, then ANDROID_ID, then a random
 * UUID. Any newly made value is written back so later runs reuse it.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备号：第一次取用时由 ANDROID_ID（为空时用 UUID）生成，之后保存在 SharedPreferences 中
 */
public class DeviceUtils {

    private static final String PREFS_NAME = "lion_device";
    private static final String KEY_DEVICE_NO = "deviceNo";

    private static DeviceUtils instance;

    private final Context context;
    private String deviceNo;

    private DeviceUtils(Context context) {
        // Keeping the application context means the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtils(context);
        }
        return instance;
    }

    /**
     * synchronized so that two first callers cannot each make and store a different value.
     */
    public synchronized String getDeviceNo() {
        if (deviceNo != null) {
            return deviceNo;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        deviceNo = prefs.getString(KEY_DEVICE_NO, null);
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNo = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceNo)) {
                deviceNo = UUID.randomUUID().toString();
            }
            // apply writes in the background; the field already holds the value for this run.
            prefs.edit().putString(KEY_DEVICE_NO, deviceNo).apply();
        }
        return deviceNo;
    }
}
