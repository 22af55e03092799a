/*
 * Single callback signalling that something has finished loading.
 */
package com.huawei.ott.module.vod.controller;

public interface LoadCallback {
	public void onLoaded();
}
