/*
 * Requests the advertisement slot through the fragment's VOD task, then reposts itself on the
 * fragment's handler so the request repeats every refreshInterval seconds; a value of zero or less
 * ends the cycle.
 */
package com.huawei.ott.module.recommend.activity;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class AdvCheckRunnable implements Runnable {
	final RecommendedFragment fragment;
	
	AdvCheckRunnable(RecommendedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DebugLog.info("RecommendedFragment",
				"[getAdvRunnable] run--advCheckInterval = " + fragment.refreshInterval);
		// 校验广告位
		fragment.vodTask.requestAdv("00200403", 2, 1L, null,
				null, null, null,
				null, null);

		// repeat while a refresh interval (in seconds) is set
		if (fragment.refreshInterval > 0) {
			// An interval of 30 gives a 30000 ms delay; the long factor keeps the product from
			// overflowing int.
			fragment.handler.postDelayed(this, fragment.refreshInterval * 1000L);
		}
	}
}
