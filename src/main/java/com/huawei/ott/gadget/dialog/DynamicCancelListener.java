/*
 * Click listener for the cancel text view that dismisses the owning DynamicDialog's dialog.
 */
package com.huawei.ott.gadget.dialog;

import android.view.View;

class DynamicCancelListener implements View.OnClickListener 
{
	final DynamicDialog owner;
	
	DynamicCancelListener(DynamicDialog dynamicDialog) {
		this.owner = dynamicDialog;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
