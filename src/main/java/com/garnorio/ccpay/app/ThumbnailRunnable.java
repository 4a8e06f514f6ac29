package com.garnorio.ccpay.app;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.garnorio.ccpay.bean.LocalVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes one thumbnail on the manager's thread; with none to be had nothing is written.
 */
class ThumbnailRunnable implements Runnable {

    final DownloadManager manager;
    final LocalVideo item;

    ThumbnailRunnable(DownloadManager manager, LocalVideo item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        // Returns null when no frame can be read; then nothing is cached or shown.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return;
        }
        // Named by item.md5 under the cache dir; an existing file of that name is overwritten.
        File file = new File(manager.mContext.getCacheDir(), item.md5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A broken file would pass for a cached one.
            file.delete();
            return;
        }
        // The bitmap is shown only after a successful write.
        manager.handler.post(new ShowThumbnailRunnable(item, bitmap));
    }
}
