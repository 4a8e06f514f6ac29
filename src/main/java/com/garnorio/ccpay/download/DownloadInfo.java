/*
 * A mutable record of one download, which DownloadStore persists field by field; byte counts are
 * ints, and DownloadTask sets the times in seconds.
 */
package com.garnorio.ccpay.download;

/**
 * 下载的信息
 */
public class DownloadInfo {

	public int id;
	public int currentBytes;
	public int totalBytes;
	public int state;
	public long startTime;
	public long completedTime;
	public String apkName;
	public String packageName;
	public String iconUrl;
	public String url;
	public String destPath;
	public String fromSource;

}
