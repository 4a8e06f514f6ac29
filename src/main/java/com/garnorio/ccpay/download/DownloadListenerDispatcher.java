/*
 * DownloadManager gives this single listener to every task, and it passes each event on to all of
 * the manager's registered listeners. Each listener call is wrapped, so a listener that throws is
 * logged and the remaining listeners still run. Error, pause and delete events first drop the task
 * from the manager's map by URL, so addTask accepts that URL again. A delete also clears the
 * stored URL and removes the file at destPath before the listeners hear of it.
 */
package com.garnorio.ccpay.download;

import java.io.File;
import java.util.Iterator;

class DownloadListenerDispatcher implements DownloadListener {


	final DownloadManager manager;

	DownloadListenerDispatcher(DownloadManager downloadManager) {
		this.manager = downloadManager;
	}

	public void onResumed(DownloadInfo info) {
		// Iterating the copy-on-write list walks a snapshot, so listeners added or removed during
		// dispatch do not disturb this loop.
		Iterator it = this.manager.listeners.iterator();
		while (it.hasNext()){
			DownloadListener listener = (DownloadListener)it.next();
            try {
				listener.onResumed(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onProgress(DownloadInfo info) {
		Iterator it = this.manager.listeners.iterator();
		while (it.hasNext()){
			DownloadListener listener = (DownloadListener)it.next();
			try {
				listener.onProgress(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onCompleted(DownloadInfo info) {
		Iterator it = this.manager.listeners.iterator();
		while (it.hasNext()){
			DownloadListener listener = (DownloadListener)it.next();
			try {
				listener.onCompleted(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onError(DownloadInfo info, String errMsg) {
		manager.tasks.remove(info.url);
		Iterator it = this.manager.listeners.iterator();
		while (it.hasNext()){
			DownloadListener listener = (DownloadListener)it.next();
			try {
				listener.onError(info, errMsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onPaused(DownloadInfo info) {
		manager.tasks.remove(info.url);
		Iterator it = this.manager.listeners.iterator();
		while (it.hasNext()){
			DownloadListener listener = (DownloadListener)it.next();
			try {
				listener.onPaused(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onCreated(DownloadInfo info) {
		Iterator it = manager.listeners.iterator();
		while (it.hasNext()){
			DownloadListener listener = (DownloadListener)it.next();
			try {
				listener.onCreated(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDeleted(DownloadInfo info) {
		// Once the stored URL is cleared, DownloadStore.getInfo returns null, so the next task for
		// any URL starts a fresh record.
		manager.clearDownloadUrl();
		manager.tasks.remove(info.url);
		File file = new File(info.destPath);
		file.delete();
		Iterator it = manager.listeners.iterator();
		while (it.hasNext()){
			DownloadListener listener = (DownloadListener)it.next();
			try {
				listener.onDeleted(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
