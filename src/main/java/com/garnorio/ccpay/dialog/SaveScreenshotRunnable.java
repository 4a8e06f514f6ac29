/*
 * Does all the file work on the thread it runs on and builds the toast text there; only the
 * finished toast is posted to the main looper.
 */
package com.garnorio.ccpay.dialog;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.pay.sdk.lion.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把注册提示框的截图保存为 PNG（外部存储的 Pictures 目录），然后在主线程提示保存结果
 */
class SaveScreenshotRunnable implements Runnable {

    final AccountNoticeDialog dialog;
    final Bitmap bitmap;

    SaveScreenshotRunnable(AccountNoticeDialog dialog, Bitmap bitmap) {
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        StringBuffer text = new StringBuffer();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The millisecond stamp gives each save its own name; two saves in the same millisecond
        // would share one name.
        File file = new File(dir, "account_" + System.currentTimeMillis() + ".png");
        boolean saved = false;
        // The drawing cache may give no bitmap; that is reported as a failure.
        if (bitmap != null) {
            // The result is not checked. If the folder can't be made, opening the file throws an
            // IOException and the save counts as failed.
            dir.mkdirs();
            try {
                FileOutputStream out = new FileOutputStream(file);
                // compress returning false also counts as a failure.
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                saved = false;
            }
        }
        if (saved) {
            text.append(dialog.mContext.getString(R.string.lion_toast_screenshot_successfully_saved, file.getAbsolutePath()));
        } else {
            text.append(dialog.mContext.getString(R.string.lion_toast_screenshot_fail));
        }
        new Handler(Looper.getMainLooper()).post(new ShowToastRunnable(this, text));
    }
}
