/*
 * Passes PIN dialog results to the RightProcessor: an entered PIN goes to checkPassword for
 * verification whatever the dialog type, while dismissing the dialog reports failure.
 */
package com.huawei.ott.module.rightui;

import com.huawei.ott.gadget.dialog.PINDialog;
import com.huawei.ott.gadget.dialog.PinCallback;
import com.huawei.ott.module.right.RightProcessor;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

final class PinDialogCallback implements PinCallback {

	final RightProcessor purchase;

	PinDialogCallback(RightProcessor purchase) {
		this.purchase = purchase;
	}

	@Override
	public void onPinResult(String str, PINDialog.Type pinType) {
		DebugLog.info("RightUI", "onClickOk");
		purchase.checkPassword(str);
	}

	@Override
	public void onDismissed() {
		purchase.onRightFail();
	}

}
