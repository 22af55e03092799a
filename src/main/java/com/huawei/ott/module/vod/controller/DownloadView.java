package com.huawei.ott.module.vod.controller;

import java.util.List;
import java.util.Map;

/**
 * Receives download status changes and fetched URLs, with per-index exceptions.
 */
public interface DownloadView {
		public void onStatusChanged(int status);
		
		public void onDownloadStarted();
		
		public void onDownloadFinished();
		
		public void onDownloadUrls(List<String> downloadUrls,
				Map<Integer, String> downloadExceptions);
	}
