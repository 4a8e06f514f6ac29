package com.garnorio.ccpay.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.bean.LocalVideo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缩略图管理：在后台生成视频缩略图，存入缓存目录后显示
 */
public class DownloadManager {

    final Context mContext;
    /**
     * Posts to the main looper, so work sent through it may touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thumbnail is made at a time, in the order asked.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DownloadManager(Context context) {
        mContext = context;
    }

    /**
     * Makes the video's thumbnail off the main thread, writes it as PNG to getCacheDir()/md5 and
     * shows it in the item's icon while that icon still belongs to the item's row.
     */
    public void requestThumbnail(LocalVideo item) {
        // Returns at once; requests are queued and not merged, so asking twice makes the thumbnail
        // twice.
        executor.execute(new ThumbnailRunnable(this, item));
    }
}
