/*
 * Formats epoch milliseconds as a date and time to the minute, in the device's default time zone.
 */
package com.garnorio.ccpay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Epoch milliseconds as local time, e.g. 2026-12-12 18:04.
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
