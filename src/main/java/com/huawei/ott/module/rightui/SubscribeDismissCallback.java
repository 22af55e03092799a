/*
 * Back-press listener for the notice dialog that reports the right as failed to the wrapped
 * RightProcessor.
 */
package com.huawei.ott.module.rightui;

import com.huawei.ott.gadget.dialog.BackPressedListener;
import com.huawei.ott.module.right.RightProcessor;

final class SubscribeDismissCallback implements BackPressedListener {
	final RightProcessor purchase;

	SubscribeDismissCallback(RightProcessor purchase) {
		this.purchase = purchase;
	}

	@Override
	public void onDialogBackPressed() {
		purchase.onRightFail();
	}
}
