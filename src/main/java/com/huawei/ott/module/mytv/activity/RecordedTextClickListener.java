/*
 * Handles taps on the Recorded label of RecordingsFragment. It acts only when the Scheduled tab is
 * current: it unchecks the edit toggle, switches currentTab, empties recordings and redraws the
 * tab state. A tap while already on Recorded does nothing.
 */
package com.huawei.ott.module.mytv.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class RecordedTextClickListener implements View.OnClickListener {

	/**
	 * Owner {@link RecordingsFragment}
	 */
	final RecordingsFragment fragment;

	RecordedTextClickListener(final RecordingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		DebugLog.debug(RecordingsFragment.TAG,
				"Enter onClickListener of recordedText.");
		if (fragment.currentTab.equals("SCHEDULED")) {
			fragment.editToggle.setChecked(false);
			fragment.currentTab = "RECORDED";
			// 先清空 data
			fragment.recordings.clear();
			fragment.updateTabState();
		}
	}

}
