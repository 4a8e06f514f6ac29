package com.garnorio.ccpay.download;

/**
 * 下载状态的监听。DownloadTask calls it on the worker thread, except onCreated (the caller of addTask).
 */
public abstract interface DownloadListener {
	public abstract void onCreated(DownloadInfo info);

	public abstract void onResumed(DownloadInfo info);

	public abstract void onProgress(DownloadInfo info);

	public abstract void onCompleted(DownloadInfo info);

	public abstract void onPaused(DownloadInfo info);

	public abstract void onDeleted(DownloadInfo info);

	public abstract void onError(DownloadInfo info, String errMsg);
}
