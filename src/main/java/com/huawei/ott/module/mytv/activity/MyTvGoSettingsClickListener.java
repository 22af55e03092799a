/*
 * Opens SettingsActivity when clicked. It starts the activity from the context of the parent
 * ViewGroup given at construction, and the clicked view is only logged.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.ott.module.setting.activity.SettingsActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class MyTvGoSettingsClickListener implements View.OnClickListener {

	/**
	 * Owner {@link MyTVGoFragment}
	 */
	final MyTVGoFragment fragment;

	/**
	 * Parent {@link ViewGroup}
	 */
	private final ViewGroup group;

	MyTvGoSettingsClickListener(final MyTVGoFragment fragment,
			final ViewGroup vg) {
		this.fragment = fragment;
		this.group = vg;
	}

	@Override
	public void onClick(View v) {
		DebugLog.info("MyTvGoFragment", "onClick(),v.id =" + v.toString());
		Context ctx = group.getContext();
		ctx.startActivity(new Intent(ctx, SettingsActivity.class));
		DebugLog.info("MyTvGoFragment", "startActivity to SettingsActivity");
	}
}
