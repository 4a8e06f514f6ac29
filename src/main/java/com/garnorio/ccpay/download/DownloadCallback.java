/*
 * Notified on cancel: onStopping when a stop is requested, then onPaused once the task has
 * stopped.
 */
package com.garnorio.ccpay.download;

public interface DownloadCallback {
	void onStopping();

	void onPaused();
}
