/*
 * Persists the current download under fixed keys in a private SharedPreferences file named after
 * this class, reached through the Application that SDK holds. Every write uses commit, so the data
 * is written before the call returns. A record counts as present only while download_url is
 * non-empty. clearDownloadUrl and markStopped change one key each and leave the rest in place.
 */
package com.garnorio.ccpay.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garnorio.ccpay.sdk.SDK;

/**
 * 本地化信息存储的辅助类
 */
public class DownloadStore {

	public static DownloadInfo getInfo() {
		return loadInfo();
	}

	/**
	 * 清除缓存中的下载链接
	 */
	public static void clearDownloadUrl() {
		final SharedPreferences sp = getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		// Only the URL is blanked; loadInfo then returns null even though the other keys keep
		// their old values.
		editor.putString("download_url", "");
		editor.commit();
	}

	/**
	 * 将保存的下载状态置为 4
	 */
	public static void markStopped() {
		final SharedPreferences sp = getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("state", 4);
		editor.commit();
	}

	/**
	 * 从sp读取下载信息，没有下载链接时返回 null
	 */
	public static DownloadInfo loadInfo() {
		final SharedPreferences sp = getSharedPreferences();
		DownloadInfo downloadInfo = new DownloadInfo();
		downloadInfo.url = sp.getString("download_url", "");
		if (TextUtils.isEmpty(downloadInfo.url)) {
			return null;
		}
		downloadInfo.id = sp.getInt("id", 0);
		downloadInfo.iconUrl = sp.getString("icon_url", "");
		downloadInfo.packageName = sp.getString("package_name", "");
		downloadInfo.apkName = sp.getString("apk_name", "");
		downloadInfo.destPath = sp.getString("destination_path", "");
		downloadInfo.currentBytes = sp.getInt("current_bytes", 1);
		downloadInfo.totalBytes = sp.getInt("total_bytes", 1);
		downloadInfo.state = sp.getInt("state", 0);
		downloadInfo.startTime = sp.getInt("start_time",
				(int) System.currentTimeMillis());
		downloadInfo.completedTime = sp.getInt("completed_time",
				(int) System.currentTimeMillis());
		downloadInfo.fromSource = sp.getString("download_from", "");
		return downloadInfo;
	}

	public static void saveInfo(DownloadInfo downloadInfo) {
		final SharedPreferences sp = getSharedPreferences();
		// A record with a null or empty url is not written at all, since loadInfo would treat it
		// as absent anyway.
		if (!TextUtils.isEmpty(downloadInfo.url)) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("id", downloadInfo.id);
			editor.putString("download_url", downloadInfo.url);
			editor.putString("icon_url", downloadInfo.iconUrl);
			editor.putString("package_name", downloadInfo.packageName);
			editor.putString("apk_name", downloadInfo.apkName);
			editor.putString("destination_path", downloadInfo.destPath);
			editor.putInt("current_bytes", downloadInfo.currentBytes);
			editor.putInt("total_bytes", downloadInfo.totalBytes);
			editor.putInt("state", downloadInfo.state);
			// The times are narrowed to int; DownloadTask fills them with seconds rather than
			// milliseconds, and the current time in seconds fits in an int.
			editor.putInt("start_time", (int) downloadInfo.startTime);
			editor.putInt("completed_time", (int) downloadInfo.completedTime);
			editor.putString("download_from", downloadInfo.fromSource);
			editor.commit();
		}
	}

	public final static SharedPreferences getSharedPreferences() {

		Context context = SDK.getInstance().getApplication();

		return context.getSharedPreferences(
				DownloadStore.class.getSimpleName(), Context.MODE_PRIVATE);
	}
}
