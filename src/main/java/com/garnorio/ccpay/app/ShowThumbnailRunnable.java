package com.garnorio.ccpay.app;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.LocalVideo;

/**
 * Shows a made thumbnail on the main thread, unless the item's icon has since been recycled for
 * another row (its tag no longer equals the item's position).
 */
class ShowThumbnailRunnable implements Runnable {

    final LocalVideo item;
    final Bitmap bitmap;

    ShowThumbnailRunnable(LocalVideo item, Bitmap bitmap) {
        this.item = item;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ImageView iconView = item.iconView;
        // The boxed position is compared with the icon's tag; a null tag or another row's position
        // leaves the icon unchanged.
        if (iconView != null && Integer.valueOf(item.position).equals(iconView.getTag())) {
            iconView.setImageBitmap(bitmap);
        }
    }
}
