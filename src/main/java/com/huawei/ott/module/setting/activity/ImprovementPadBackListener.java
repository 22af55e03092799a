/*
 * Click listener for the pad back button of ImprovementActivity; it logs the clicked view and
 * finishes the activity it was given.
 */
package com.huawei.ott.module.setting.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ImprovementPadBackListener implements View.OnClickListener
{
	final ImprovementActivity activity;
	
	ImprovementPadBackListener(ImprovementActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		DebugLog.info("ImprovementActivity", "onClick,v.id = " + v.toString());
        activity.finish();
	}
}
