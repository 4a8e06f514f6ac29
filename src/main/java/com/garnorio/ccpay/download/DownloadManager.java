/*
 * The process-wide entry point for APK downloads keeps the map from URL to task, the listener
 * list, and the one dispatcher given to every task. addTask builds a task, whose constructor reads
 * or writes the stored record in DownloadStore, and then queues it with TaskScheduler. cancelTask
 * either asks a started task to stop or marks an unstarted one stopped, and in both cases drops it
 * from the map and the queue. DownloadStore keeps one record under fixed keys, so a task for a
 * different URL replaces the previous record.
 */
package com.garnorio.ccpay.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载管理类
 */
public class DownloadManager {
	private static DownloadManager instance;

	private DownloadListener listener = new DownloadListenerDispatcher(this);

	/**
	 * Keyed by download URL. Entries leave through cancelTask and the dispatcher's error, pause
	 * and delete handlers, but not on completion, so addTask returns false for a completed URL
	 * still in the map.
	 */
	ConcurrentHashMap tasks = new ConcurrentHashMap();

	/**
	 * Copied on write, so workers can dispatch while the UI thread adds or removes. addListener
	 * skips duplicates.
	 */
	List listeners = new CopyOnWriteArrayList();

	private DownloadManager() {
	}

	public static DownloadManager getInstance() {
		synchronized (DownloadManager.class) {
			if (instance == null) {
				instance = new DownloadManager();
				// On first creation the stored state is forced to 4, so a record saved as in
				// progress before this instance existed reads as stopped.
				DownloadStore.markStopped();
			}
		}
		return instance;
	}

	public DownloadInfo loadInfo() {
		return DownloadStore.getInfo();
	}

	public void addListener(DownloadListener downloadListener) {
		if (this.listeners == null)
			return;
		if (!this.listeners.contains(downloadListener))
			this.listeners.add(downloadListener);
	}

	public void removeListener(DownloadListener downloadListener) {
		listeners.remove(downloadListener);
	}

	/**
	 * Returns true only when a new record was created. It returns false for a URL already queued
	 * or when an existing record is resumed. The task enters the map before it is queued.
	 */
	public synchronized boolean addTask(String apkName, String pkgName,
			String downloadUrl, String iconUrl, String savePath,
			String fromSource, long totalBytes) {
		if (!tasks.containsKey(downloadUrl)) {
			DownloadTask t = new DownloadTask(apkName, pkgName, downloadUrl,
					iconUrl, savePath, fromSource, totalBytes, listener);
			tasks.put(downloadUrl, t);
			TaskScheduler.getInstance().addTask(t);

			Log.v("TAG", "addDownloadTask");
			return !t.isExisting();
		}
		return false;
	}

	public synchronized void cancelTask(String downloadUrl,
			DownloadCallback callback) {
		DownloadTask t = (DownloadTask) tasks.get(downloadUrl);
		// A started task only gets a stop request; its worker later stores state 4 and calls
		// onPaused. An unstarted task is flagged so that execute returns at once, and state 4 is
		// stored here instead.
		if ((t != null) && t.isStarted()) {
			t.pauseTask(callback, false);
		} else if (t != null) {
			t.setRunning(false);

			DownloadInfo info = loadInfo();
			if (info != null) {
				info.state = 4;
				getInstance().updateInfo(info);
			}

			if (callback != null) {
				callback.onPaused();
			}
		}
		TaskScheduler.getInstance().removeTask(t);
		if (tasks.containsKey(downloadUrl))
			tasks.remove(downloadUrl);
	}

	public void saveNewInfo(DownloadInfo info) {
		DownloadStore.saveInfo(info);
	}

	public void updateInfo(DownloadInfo info) {
		DownloadStore.saveInfo(info);
	}

	public String getSavePath(Context context, String fileName) {
		File file = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			file = context.getExternalCacheDir();
		}else {
			file = Environment.getExternalStorageDirectory();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String path = file.getPath();
		return new File(path, fileName + ".apk").getAbsolutePath();
	}

	/**
	 * 清除缓存中的下载连接
	 */
	public void clearDownloadUrl() {
		DownloadStore.clearDownloadUrl();
	}
}
