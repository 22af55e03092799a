package com.huawei.ott.module.recommend.activity;

import android.view.ViewTreeObserver;

/**
 * One-shot layout listener that records the root layout's bottom edge as the fragment's scroll
 * threshold once real geometry exists.
 */
class BottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PadRecommendedFragment fragment;
	
	BottomLayoutListener(PadRecommendedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// only needed once, no longer listen
		fragment.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		// the root layout has been laid out, remember its real bottom.
		fragment.scrollThreshold = fragment.rootLayout.getBottom();
	}
}
