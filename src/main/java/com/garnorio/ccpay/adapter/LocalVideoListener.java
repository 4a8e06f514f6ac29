package com.garnorio.ccpay.adapter;

import com.garnorio.ccpay.bean.LocalVideo;

/**
 * 本地视频监听器
 */
public interface LocalVideoListener {

	/**
	 * 选择某个项
	 * 
	 * @param number
	 */
	public void onItemSelected(int number);

	/**
	 * 删除某个项
	 * 
	 * @param item
	 */
	public void onItemDelete(LocalVideo item);

	/**
	 * 打开
	 * 
	 * @param item
	 */
	public void onItemOpen(LocalVideo item);

	/**
	 * 投稿
	 * 
	 * @param item
	 */
	public void onItemPost(LocalVideo item);

}
