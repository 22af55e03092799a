package com.huawei.ott.composite.titlebar;

/**
 * Receives title bar button clicks.
 */
public interface TitleBarCallback {
	/**
	 * 
	 * @param position Click on which button, 0 - Left, 1 - Center, 2 - Right
	 */
	public void onButtonClick(int position);
}
