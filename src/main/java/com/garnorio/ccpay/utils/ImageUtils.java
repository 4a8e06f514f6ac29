/*
 * Wraps the shared ImageLoader. The default options cache images in memory, and displayImage loads
 * a URI into a view with the options given.
 */
package com.garnorio.ccpay.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Image loading through Universal Image Loader, which SDK.init sets up.
 */
public class ImageUtils {

    /**
     * A new options object is built on each call.
     */
    public static DisplayImageOptions getDefaultOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).build();
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }
}
