package com.huawei.ott.module.vod.controller;

import java.util.List;
import java.util.Map;

/**
 * Receives the picked download bitrate, the requests to leave download mode or to show the
 * bitrate choice, and the chosen episodes' ids.
 */
public interface DownloadView {
		public void onBitrateSelected(int bitrate);
		
		public void exitDownloadMode();
		
		public void showBitratePopup();
		
		public void onDownloadUrls(List<String> downloadUrls,
				Map<Integer, String> downloadExceptions);
	}
