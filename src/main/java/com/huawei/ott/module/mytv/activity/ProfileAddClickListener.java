/*
 * Click handler for the plus button on ProfileManagementActivity. It opens AddProfileActivity for
 * a result, so the management screen is called back when the add screen closes.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ProfileAddClickListener implements View.OnClickListener {

	/**
	 * Owner {@link ProfileManagementActivity}
	 */
	final ProfileManagementActivity activity;

	ProfileAddClickListener(final ProfileManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击加号，跳转到添加账户页面
		DebugLog.info("ProfileManagementActivity", "startActivityForResult AddProfileActivity");
		Intent intent = new Intent(activity, AddProfileActivity.class);
		// Request code 0 is the value the management activity's onActivityResult receives for this
		// launch.
		activity.startActivityForResult(intent, 0);
	}

}
