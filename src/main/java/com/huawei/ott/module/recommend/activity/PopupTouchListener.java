/*
 * Dismisses the history popup when a touch lands outside it, and returns false so the touch is
 * never reported as consumed.
 */
package com.huawei.ott.module.recommend.activity;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	final PadRecommendedFragment fragment;
	
	PopupTouchListener(PadRecommendedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_OUTSIDE) {
			if (fragment.popupWindow.isShowing()) {
				fragment.popupWindow.dismiss();
			}
		}
		return false;
	}
}
