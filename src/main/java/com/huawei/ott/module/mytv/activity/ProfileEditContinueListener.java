/*
 * Handles the continue button of a dialog on ProfileEditActivity. It logs the button and only
 * dismisses the dialog, leaving the edit screen and its input as they are.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.DialogInterface;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ProfileEditContinueListener implements android.content.DialogInterface.OnClickListener {

	/**
	 * Owner {@link ProfileEditActivity}
	 */
	final ProfileEditActivity activity;

	ProfileEditContinueListener(final ProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		DebugLog.info("ProfileEditActivity", "onClick.continues=" + which);
		dialogInterface.dismiss();
	}
	
}
