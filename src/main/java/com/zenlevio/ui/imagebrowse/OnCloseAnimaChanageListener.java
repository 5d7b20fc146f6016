package com.zenlevio.ui.imagebrowse;

/**
 * 关闭动画变化监听
 */
public interface OnCloseAnimaChanageListener {
	/**
	 * @param currentTime	当前时间
	 * @param allTime		总时间
	 */
	void chanage(float currentTime,float allTime);
}
