package com.garnorio.ccpay.download;

/**
 * onStopping fires as soon as a stop is requested, and onPaused once the stop is done.
 */
public abstract interface DownloadCallback {
	public abstract void onStopping();

	public abstract void onPaused();
}
