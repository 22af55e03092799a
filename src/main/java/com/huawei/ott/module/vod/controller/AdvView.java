package com.huawei.ott.module.vod.controller;

import com.huawei.ott.advertisement.model.AdvItem;

import java.util.List;

/**
 * Receives ad results; setGetAdvTag is called when a request is skipped during backoff.
 */
public interface AdvView {
	public void showAdv(List<AdvItem> advItems, long checkInterval);
	
	public void getAdvFail();
	
	public void setGetAdvTag();
}
