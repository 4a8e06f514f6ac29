package com.garnorio.ccpay.utils.pref;

import android.content.Context;

import com.garnorio.ccpay.sdk.SDK;

/**
 * Keeps the welfare reminder's settings in the app's SharedPreferences.
 */
public class CountdownTimer {
    private static final String PREF_NAME = "lion_countdown_timer";
    private static final String KEY_IGNORE_TODAY_TIME = "ignore_today_time";

    private static CountdownTimer instance;

    private CountdownTimer() {
    }

    public static synchronized CountdownTimer getInstance() {
        if (instance == null) {
            instance = new CountdownTimer();
        }
        return instance;
    }

    /**
     * When the user chose not to be reminded today, in epoch ms; 0 clears it.
     */
    public void setIgnoreTodayTime(long time) {
        // Needs SDK.init first, since the application comes from it. apply writes to disk later,
        // but readers of these preferences see the value at once.
        SDK.getInstance().getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putLong(KEY_IGNORE_TODAY_TIME, time).apply();
    }
}
