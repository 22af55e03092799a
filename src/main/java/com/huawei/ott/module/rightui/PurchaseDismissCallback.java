/*
 * Back-press listener for the confirm dialog that reports failure, so leaving with back counts the
 * same as pressing cancel.
 */
package com.huawei.ott.module.rightui;

import com.huawei.ott.gadget.dialog.BackPressedListener;
import com.huawei.ott.module.right.RightProcessor;

final class PurchaseDismissCallback implements BackPressedListener {

	final RightProcessor purchase;

	PurchaseDismissCallback(RightProcessor purchase) {
		this.purchase = purchase;
	}

	@Override
	public void onDialogBackPressed() {
		purchase.onRightFail();
	}

}
