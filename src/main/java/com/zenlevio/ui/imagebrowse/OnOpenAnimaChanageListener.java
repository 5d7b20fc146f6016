package com.zenlevio.ui.imagebrowse;

/**
 * 开启动画变化监听
 */
public interface OnOpenAnimaChanageListener {
	/**
	 * @param currentTime	当前时间
	 * @param allTime		总时间
	 */
	void chanage(float currentTime,float allTime);
}
