/*
 * On click, makes the fragment's search layout visible and asks its search view to show itself,
 * logging the switch.
 */
package com.huawei.ott.module.recommend.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class SearchClickListener2 implements View.OnClickListener {
	final PadRecommendedFragment fragment;
	
	SearchClickListener2(PadRecommendedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
				DebugLog.info("PadRecommendedFragment", "switch to SearchActivity");
					fragment.searchLayout.setVisibility(View.VISIBLE);
					fragment.searchView.show();
	}
}
