/*
 * Touch interceptor for the pad period popup. A touch outside the popup closes it and sets the tab
 * bar arrow to the opposite of the shown state captured when the popup was built.
 */
package com.huawei.ott.module.mytv.activity.purchase;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PeriodTouchListener implements View.OnTouchListener {

	final PadPurchaseFragment fragment;
	
	final boolean periodListShown;
	
	PeriodTouchListener(PadPurchaseFragment fragment, boolean isPeriodListShow) {
		this.fragment = fragment;
		periodListShown = isPeriodListShow;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			if (fragment.periodPopup.isShowing()) {
				fragment.periodPopup.dismiss();
				fragment.tabBar.setPeriodUpOrDownImg(!periodListShown);
				DebugLog.info("PadPurchaseFragment", "periodlayout isPeriodListShow "+String.valueOf(periodListShown));
			}
		}
		// Returning false lets the popup handle the event as usual.
		return false;
	}

}
