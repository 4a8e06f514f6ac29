package com.garnorio.ccpay.download;

/**
 * 下载状态的监听。DownloadTask calls it on the worker thread, except onCreated (the caller of addTask).
 */
public interface DownloadListener {
	/**
	 * The only callback that runs on the caller of addTask, not on the worker thread.
	 */
	void onCreated(DownloadInfo info);

	void onResumed(DownloadInfo info);

	void onProgress(DownloadInfo info);

	void onCompleted(DownloadInfo info);

	void onPaused(DownloadInfo info);

	void onDeleted(DownloadInfo info);

	void onError(DownloadInfo info, String errMsg);
}
