/*
 * Handles the subscribe dialog's OK button. It takes the adapter's selected position, picks the
 * product at that index in the dialog's list, passes it to the RightProcessor through
 * selectProduct and dismisses the dialog. The position must be a valid index into products.
 */
package com.huawei.ott.module.rightui;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Product;

class OkButtonListener implements View.OnClickListener {
	final SubscribeDialog dialog;

	OkButtonListener(SubscribeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		DebugLog.info("SubscribeDialog", "onClick,v.id = " + v.toString());
		int position = dialog.packageAdapter.getSelectedPosition();
		Product product = dialog.products.get(position);

		dialog.purchaseCallback.selectProduct(product);
		dialog.dismiss();
	}
}
