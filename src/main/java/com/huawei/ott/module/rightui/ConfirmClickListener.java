/*
 * Dialog button listener that reports success to the wrapped RightProcessor through onRightOk on
 * any click; RightDialogs uses it as the confirm dialog's confirm button.
 */
package com.huawei.ott.module.rightui;

import android.content.DialogInterface;

import com.huawei.ott.module.right.RightProcessor;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

final class ConfirmClickListener implements DialogInterface.OnClickListener{

	final RightProcessor purchase;

	ConfirmClickListener(RightProcessor purchase) {
		this.purchase = purchase;
	}
	@Override
	public void onClick(DialogInterface dialog, int i) {
		DebugLog.info("RightUI", "onClick,which = " + i);
		purchase.onRightOk();
	}
}
