package com.garnorio.ccpay.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming less than one second after the last one it ran.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private static final long INTERVAL = 1000;

    /**
     * When the last click ran; -1 while none has.
     */
    private long lastClickTime = -1;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The -1 start lets the first click run. elapsedRealtime is monotonic, so a wall-clock
        // change never blocks a click.
        if (lastClickTime >= 0 && now - lastClickTime < INTERVAL) {
            return;
        }
        lastClickTime = now;
        onThrottledClick(v);
    }

    public abstract void onThrottledClick(View v);
}
