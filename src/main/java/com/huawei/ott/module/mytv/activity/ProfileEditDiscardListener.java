/*
 * Handles the discard button of a dialog on ProfileEditActivity. It logs the button, dismisses the
 * dialog and then hands control to the activity's backWithoutEdit.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.DialogInterface;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ProfileEditDiscardListener implements android.content.DialogInterface.OnClickListener {

	/**
	 * Owner {@link ProfileEditActivity}
	 */
	final ProfileEditActivity activity;

	ProfileEditDiscardListener(final ProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		DebugLog.info("ProfileEditActivity", "onClick.discard=" + which);
		dialogInterface.dismiss();
		activity.backWithoutEdit();
	}
	
}
