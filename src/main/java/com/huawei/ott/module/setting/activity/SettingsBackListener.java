/*
 * Click listener for the phone back button of SettingsActivity; it logs the clicked view and
 * finishes that activity.
 */
package com.huawei.ott.module.setting.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class SettingsBackListener implements View.OnClickListener
{
	final SettingsActivity activity;
	
	SettingsBackListener(SettingsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		DebugLog.info("SettingsActivity", "onClick,v.id = " + v.toString());
		activity.finish();
	}
};
