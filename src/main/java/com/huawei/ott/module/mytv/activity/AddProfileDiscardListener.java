/*
 * Handles the discard button of a dialog on AddProfileActivity. It logs which button was pressed,
 * dismisses the dialog and then finishes the owning activity, so the add screen closes without any
 * further step.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.DialogInterface;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class AddProfileDiscardListener implements android.content.DialogInterface.OnClickListener {

	/**
	 * Owner {@link AddProfileActivity}
	 */
	final AddProfileActivity activity;

	AddProfileDiscardListener(final AddProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		DebugLog.info("AddProfileActivity", "onClick.discard=" + which);
		dialogInterface.dismiss();
		// 账户编辑页面，点击返回按钮，直接返回到账户管理页面
		activity.finish();
	}
	
}
