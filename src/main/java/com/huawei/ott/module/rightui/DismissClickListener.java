/*
 * Dialog button listener that reports failure to the wrapped RightProcessor on any click; it is
 * the notice dialog's only button, so closing a notice counts as failure.
 */
package com.huawei.ott.module.rightui;

import android.content.DialogInterface;

import com.huawei.ott.module.right.RightProcessor;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

final class DismissClickListener implements DialogInterface.OnClickListener{

	final RightProcessor purchase;

	DismissClickListener(RightProcessor purchase) {
		this.purchase = purchase;
	}
	@Override
	public void onClick(DialogInterface dialog, int i) {
		DebugLog.info("RightUI", "onClick,which = " + i);
		purchase.onRightFail();
	}
}
