/*
 * Handles the back button on the pad recommendation screen: guest sessions get the history popup,
 * while other sessions re-query history only when the fragment has marked it as changed.
 */
package com.huawei.ott.module.recommend.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;

class BackClickListener implements View.OnClickListener {
	final PadRecommendedFragment fragment;
	
	BackClickListener(PadRecommendedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (SessionService.getInstance().getSession().isGuest()) {
			fragment.showHistoryPopup(v);
		} else if (fragment.historyChanged) {
			// Cleared before the query, so later clicks skip it until the fragment sets the flag
			// again.
			fragment.historyChanged = false;
			fragment.myTvHelper.queryHistory("SX");
			DebugLog.info("PadRecommendedFragment", "pop history");
		}
	}
}
