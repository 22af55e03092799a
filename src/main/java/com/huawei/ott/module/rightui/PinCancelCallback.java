/*
 * Action callback for the PIN dialog that reports the right as failed when invoked; RightDialogs
 * sets it as the PIN dialog's action callback.
 */
package com.huawei.ott.module.rightui;

import com.huawei.ott.gadget.dialog.ActionCallback;
import com.huawei.ott.module.right.RightProcessor;

final class PinCancelCallback implements ActionCallback {

	final RightProcessor purchase;

	PinCancelCallback(RightProcessor purchase) {
		this.purchase = purchase;
	}

	@Override
	public void onAction() {
		purchase.onRightFail();

	}

}
