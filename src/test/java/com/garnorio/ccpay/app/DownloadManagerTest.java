/*
 * Checks three things about DownloadManager: it makes a video thumbnail, writes it to the cache
 * dir under the item's md5, and puts it on the item's icon only when the icon's tag equals the
 * item's position. frame gives Robolectric's shadow retriever a width, height, duration and one
 * frame for a path.
 */
package com.garnorio.ccpay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.bean.LocalVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /** Gives the video at path a square frame, the one ThumbnailUtils takes (mid-video). */
    public static void frame(String path, int side) {
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + side);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + side);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // 500000 µs is half of the 1000 ms duration, the moment the frame is taken from.
        ShadowMediaMetadataRetriever.addFrame(path, 500000, bitmap);
    }

    private static LocalVideo item(Context context, String path, String md5, int position, int tag) {
        LocalVideo item = new LocalVideo();
        item.path = path;
        item.md5 = md5;
        item.position = position;
        item.iconView = new ImageView(context);
        // The tag stands for the position the icon currently shows, so a tag that differs from the
        // item's position marks a recycled row.
        item.iconView.setTag(tag);
        return item;
    }

    @Test
    public void thumbnailIsCachedAndShownOnlyInItsOwnRow() {
        Context context = RuntimeEnvironment.getApplication();
        frame("/videos/a.mp4", 16);
        frame("/videos/b.mp4", 20);
        // none has no frame, so it gets no thumbnail and no cache file. recycled has tag 7 but
        // position 1, so its thumbnail is cached but not shown. shown has matching tag and
        // position.
        LocalVideo none = item(context, "/videos/none.mp4", "m0", 0, 0);
        LocalVideo recycled = item(context, "/videos/a.mp4", "m1", 1, 7);
        LocalVideo shown = item(context, "/videos/b.mp4", "m2", 2, 2);
        DownloadManager manager = new DownloadManager(context);
        // One at a time in this order: when the last is shown, the others are done.
        manager.requestThumbnail(none);
        manager.requestThumbnail(recycled);
        manager.requestThumbnail(shown);
        TestSupport.waitUntil(() -> shown.iconView.getDrawable() != null);

        // A width of 20 proves that b.mp4's frame, not a.mp4's 16-pixel one, landed on the icon.
        assertEquals(20, ((BitmapDrawable) shown.iconView.getDrawable()).getBitmap().getWidth());
        File cache = context.getCacheDir();
        assertTrue(new File(cache, "m2").length() > 0);
        assertTrue(new File(cache, "m1").length() > 0);
        assertNull(recycled.iconView.getDrawable());
        assertFalse(new File(cache, "m0").exists());
        assertNull(none.iconView.getDrawable());
    }
}
