package com.garnorio.ccpay.bean;

import android.widget.ImageView;

/**
 * 本地视频
 */
public class LocalVideo {

    public String name;

    public String path;

    /**
     * Size in bytes.
     */
    public long size;

    /**
     * Name of the cached thumbnail file.
     */
    public String md5;

    /**
     * The icon of the row that last showed this video, and that row's position; the adapter sets both.
     */
    public ImageView iconView;

    /**
     * Must equal the tag the row sets on iconView, or a made thumbnail is dropped.
     */
    public int position;
}
