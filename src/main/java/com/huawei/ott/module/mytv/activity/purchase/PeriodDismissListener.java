/*
 * Popup dismiss listener for the pad period list; it resets the tab bar's period arrow image
 * whenever the popup closes.
 */
package com.huawei.ott.module.mytv.activity.purchase;

import android.widget.PopupWindow;

class PeriodDismissListener implements PopupWindow.OnDismissListener {

	final PadPurchaseFragment fragment;
	
	PeriodDismissListener(PadPurchaseFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	public void onDismiss() {
		fragment.tabBar.setPeriodUpOrDownImg(false);
	}

}
