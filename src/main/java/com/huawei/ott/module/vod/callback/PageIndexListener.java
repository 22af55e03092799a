/*
 * Callback that receives a single int when a page is selected.
 */
package com.huawei.ott.module.vod.callback;

public interface PageIndexListener {
	public void onPageSelected(int count);
}
