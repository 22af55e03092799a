/*
 * Handles the subscribe dialog's cancel button: it reports the right as failed through the
 * dialog's RightProcessor, then dismisses the dialog.
 */
package com.huawei.ott.module.rightui;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class CancelButtonListener implements View.OnClickListener {
	final SubscribeDialog dialog;

	CancelButtonListener(SubscribeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		DebugLog.info("SubscribeDialog", "onClick,v.id = " + v.toString());
		dialog.purchaseCallback.onRightFail();
		dialog.dismiss();
	}
}
