/*
 * Button listener that logs the pressed button's value and dismisses the dialog; DialogUtil's
 * confirm dialog uses it for cancel.
 */
package com.huawei.ott.gadget.dialog;

import android.content.DialogInterface;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

final class DismissOnCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DebugLog.info("DialogUtil", "onClick, which = " + which);
		dialog.dismiss();
	}
}
