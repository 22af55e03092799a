/*
 * Click handler on GuestLoginFragment that starts the login flow. On a pad it opens
 * GuestLoginDialog and on other devices the full LoginActivity, launched from the fragment in both
 * cases.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.view.View;

import com.huawei.ott.module.login.activity.GuestLoginDialog;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

class GuestLoginClickListener implements View.OnClickListener {

	/**
	 * Owner {@link GuestLoginFragment}
	 */
	final GuestLoginFragment fragment;
	GuestLoginClickListener(final GuestLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		DebugLog.info("GuestLoginFragment", "onClick(),v.id =" + view.toString());
		Intent intent;
		if (DeviceInfo.isPad()) {
			intent = new Intent(fragment.getActivity(), GuestLoginDialog.class);
			DebugLog.info("GuestLoginFragment", "startActivity to GuestLoginDialog");
		} else {
			intent = new Intent(fragment.getActivity(), LoginActivity.class);
			DebugLog.info("GuestLoginFragment", "startActivity to LoginActivity");
		}
		// Both branches share this LOGIN_TYPE extra, which carries LoginType.NOTAUTO_LOGIN's
		// value. It is set after the branch so that neither target can be started without it.
		intent.putExtra("LOGIN_TYPE", LoginType.NOTAUTO_LOGIN.getValue());
		fragment.startActivity(intent);
	}

}
