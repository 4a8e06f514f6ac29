/*
 * One APK download, run on a TaskWorker thread. The constructor matches the shared stored record
 * against this URL and fires onCreated. execute then resumes from the current file length with an
 * HTTP Range request, streams the response into the file, and reports progress, completion, pause,
 * delete or error through the listener; before every report except delete it saves the record.
 * pauseTask, called from another thread, clears running so that the read loop stops at its next
 * check.
 */
package com.garnorio.ccpay.download;

import android.util.Log;

import com.garnorio.ccpay.task.Task;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务
 */
public class DownloadTask extends Task {

	private boolean existing;

	private String packageName;
	private long totalBytes;
	private String apkName;

	/**
	 * volatile because pauseTask and setRunning write it from a caller's thread while execute
	 * polls it on the worker.
	 */
	private volatile boolean running = true;
	/**
	 * Set once execute passes the running check; cancelTask uses it to decide between a stop
	 * request and marking the task stopped itself.
	 */
	private boolean started = false;
	/**
	 * Decides the outcome when the loop ends early: false leads to notifyPaused, and true leads to
	 * notifyDeleted, whose dispatcher removes the file.
	 */
	private boolean paused = false;

	private String iconUrl;
	private String url;
	private String destPath;

	private String fromSource;

	private DownloadCallback callback;
	private DownloadListener listener;

	public DownloadTask(String apkName, String pkgName, String url,
			String iconUrl, String destPath, String fromSource, long totalBytes,
			DownloadListener downloadListener) {
		this.apkName = apkName;
		this.packageName = pkgName;
		this.totalBytes = totalBytes;
		this.url = url;
		this.iconUrl = iconUrl;
		this.destPath = destPath;
		this.fromSource = fromSource;
		this.listener = downloadListener;
		init();
	}

	/**
	 * Reuses the stored record if it is for this URL, setting existing to true. Otherwise it deletes
	 * any file at destPath and saves a new record, so a fresh download does not append to old bytes.
	 * Both paths store state 2 and fire onCreated.
	 */
	private void init() {
		DownloadInfo info = DownloadStore.getInfo();
		if (info == null || !url.equals(info.url)) {
			existing = false;
			info = new DownloadInfo();
			info.apkName = apkName;
			info.packageName = packageName;
			info.iconUrl = iconUrl;
			info.startTime = System.currentTimeMillis() / 1000;
			info.currentBytes = 0;
			info.totalBytes = (int) totalBytes;
			info.url = url;
			info.destPath = destPath;
			info.fromSource = fromSource;
			info.state = 2;
			File file = new File(info.destPath);
			file.delete();
			DownloadManager.getInstance().saveNewInfo(info);
		} else {
			existing = true;
			info.state = 2;
			DownloadManager.getInstance().updateInfo(info);
		}
		notifyCreated(info);

	}

	public boolean isExisting() {
		return existing;
	}

	public boolean isStarted() {
		return started;
	}

	public void setRunning(boolean isRunning) {
		running = isRunning;
	}

	@Override
	public int getPriority() {
		return 2;
	}

	@Override
	public boolean execute() {
		if (!running)
			return false;
		started = true;

		// The record is read again because another task may have replaced it since init. A missing
		// or foreign record is rebuilt with its file deleted, and is saved at the first notify.
		DownloadInfo info = DownloadStore.getInfo();
		if (info == null || !url.equals(info.url)) {
			info = new DownloadInfo();
			info.apkName = apkName;
			info.packageName = packageName;
			info.iconUrl = iconUrl;
			info.startTime = System.currentTimeMillis() / 1000;
			info.currentBytes = 0;
			info.totalBytes = (int) totalBytes;
			info.url = url;
			info.destPath = destPath;
			info.fromSource = fromSource;
			info.state = 2;
			File file = new File(info.destPath);
			file.delete();
		} else if (info.state == 3) {
			info.currentBytes = 0;
			info.state = 2;
			File file = new File(info.destPath);
			file.delete();
		}
		if (!destPath.equals(info.destPath)) {
			info.currentBytes = 0;
			info.state = 2;
		}
		RandomAccessFile targetFile = null;
		InputStream ins = null;
		try {
			File file = new File(info.destPath);
			if (!file.exists()) {
				file.createNewFile();
			}
			// 已有文件时从其末尾续传
			int offset = (int) file.length();
			// A file at least as long as the expected size restarts from zero; with totalBytes
			// 1000, a 1000-byte leftover file produces a request for bytes=0-.
			if (offset >= totalBytes)
				offset = 0;
			info.currentBytes = offset;

			URL serverURL = new URL((info.url).replaceAll(" ", "%20"));
			HttpURLConnection conn = (HttpURLConnection) serverURL
					.openConnection();
			// setFollowRedirects is static, so it affects every HttpURLConnection the process
			// creates, not only this one.
			HttpURLConnection.setFollowRedirects(true);
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty(
					"Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", url);
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Range", "bytes=" + offset + "-");
			conn.setRequestProperty(
					"User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");
			ins = conn.getInputStream();
			// A server that ignores the range answers with the whole file, written from 0.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				offset = 0;
				info.currentBytes = 0;
			}

			notifyUpdated(info);

			byte[] buffer = new byte[16384];
			long updateTime = System.currentTimeMillis();

			int size = 0;
			// In rwd mode every write of file content goes to storage synchronously, and seek
			// makes the new data overwrite the file from offset onward.
			targetFile = new RandomAccessFile(file, "rwd");
			targetFile.seek(offset);
			info.state = 1;
			// running is checked both before and after each blocking read, so if a stop arrives
			// during a read, that buffer is dropped rather than written.
			while ((running) && (-1 != (size = ins.read(buffer, 0, buffer.length)))) {
				if (running) {
					targetFile.write(buffer, 0, size);
					info.currentBytes += size;
					long currentTime = System.currentTimeMillis();
					// Progress is saved and reported at most once every 750 ms, not for every 16
					// KB chunk.
					if (currentTime - updateTime >= 750L) {
						notifyProgress(info);
						updateTime = currentTime;
					}
				}
			}
			// On the notifyPaused path the written bytes stay, so a later run resumes from the
			// file length; the notifyDeleted path loses them when the dispatcher removes the file.
			if (!running) {
				if (!paused) {
					info.state = 4;
					notifyPaused(info);
				} else {
					info.state = 4;
					notifyDeleted(info);
				}
			} else {
				info.completedTime = System.currentTimeMillis() / 1000;
				info.state = 3;
				notifyCompleted(info);
			}
			targetFile.close();
			ins.close();
		} catch (Exception e) {

			// Any failure, such as a bad URL, a connect timeout or a write error, stores state 5
			// and reports a fixed network error message; the streams are then closed with errors
			// ignored.
			Log.v("TAG", e.getMessage() + "");
			info.state = 5;
			notifyError(info, "网络异常");

			try {
				if (targetFile != null) {
					targetFile.close();
				}
				if (ins != null) {
					ins.close();
				}
			} catch (Exception e1) {
			}
		}
		return false;
	}

	private void notifyDeleted(DownloadInfo info) {
		if (listener != null) {
			listener.onDeleted(info);
		}
	}

	public void notifyPaused(DownloadInfo info) {
		DownloadManager.getInstance().updateInfo(info);
		if (callback != null) {
			callback.onPaused();
		}
		if (listener != null) {
			listener.onPaused(info);
		}
	}

	/**
	 * Only stores the callback and flag, signals onStopping, and clears running; the worker reacts
	 * at its next check, and with isPause false it calls onPaused through notifyPaused.
	 */
	public void pauseTask(DownloadCallback downloadCallback, boolean isPause) {
		callback = downloadCallback;
		paused = isPause;
		if (downloadCallback != null) {
			downloadCallback.onStopping();
		}
		running = false;
	}

	private void notifyUpdated(DownloadInfo info) {
		DownloadManager.getInstance().updateInfo(info);
		if (listener != null)
			listener.onResumed(info);
	}

	private void notifyCreated(DownloadInfo info) {
		if (listener != null)
			listener.onCreated(info);
	}

	private void notifyProgress(DownloadInfo info) {
		DownloadManager.getInstance().updateInfo(info);
		if (listener != null)
			listener.onProgress(info);
	}

	private void notifyCompleted(DownloadInfo info) {
		DownloadManager.getInstance().updateInfo(info);
		if (listener != null)
			listener.onCompleted(info);
	}

	private void notifyError(DownloadInfo info, String errMsg) {
		DownloadManager.getInstance().updateInfo(info);
		if (listener != null)
			listener.onError(info, errMsg);
	}

}
