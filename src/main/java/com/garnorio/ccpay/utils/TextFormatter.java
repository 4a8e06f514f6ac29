package com.garnorio.ccpay.utils;

import java.util.Locale;

/**
 * Texts shown for files.
 */
public class TextFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * The file name without its extension.
     */
    public static String formatName(String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name like .nomedia whole. A name with no dot comes back unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Bytes in B, KB, MB or GB with one decimal, e.g. 1.5MB.
     */
    public static String formatSize(long size) {
        double value = size;
        int unit = 0;
        // Stops at GB, so e.g. 2048 GB shows as 2048.0GB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
    }
}
