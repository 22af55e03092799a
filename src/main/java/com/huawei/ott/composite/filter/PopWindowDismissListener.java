/*
 * Click handler for the pop window's empty area: it dismisses the window only when it is showing,
 * which in turn runs the window's dismiss listener.
 */
package com.huawei.ott.composite.filter;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PopWindowDismissListener implements View.OnClickListener{
	final MovieFilterPopWindow popWindow;

	PopWindowDismissListener(MovieFilterPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View view) {
		DebugLog.info("MovieFilterPopWindow", "onClick, viewId = "+view.toString());
		if (this.popWindow.isShowing()) {
			this.popWindow.dismiss();
		}
	}
}
