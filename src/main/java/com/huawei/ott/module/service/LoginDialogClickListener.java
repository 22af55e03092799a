/*
 * Button handler for the session-timeout dialog. If the login screen is already the top activity,
 * it only dismisses the receiver's timeout dialog, which avoids stacking a second login screen;
 * otherwise it asks the receiver to open the login screen.
 */
package com.huawei.ott.module.service;

import android.content.DialogInterface;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.login.activity.LoginActivity;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final BaseBroadcastReceiver receiver;

	LoginDialogClickListener(BaseBroadcastReceiver baseReceiver) {
		receiver = baseReceiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (LoginActivity.class.getName().equals(
				OTTApplication.getInstance().getTopActivityClassName())) {
			receiver.sessionTimeoutDialog.dismiss();
		} else {
			receiver.startLoginActivity();
		}
	}
}
