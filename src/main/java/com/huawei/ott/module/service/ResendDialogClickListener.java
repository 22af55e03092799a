/*
 * Dialog button handler that retries queued requests with certificate checking relaxed. It
 * dismisses the dialog and turns verification off on whichever transport the app config selects.
 * Only after that does it execute the resend tasks, so they run under the relaxed setting.
 */
package com.huawei.ott.module.service;

import android.content.DialogInterface;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.bec.HTTPCommunication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.AsyncTaskPool;

class ResendDialogClickListener implements DialogInterface.OnClickListener {
	final BaseBroadcastReceiver receiver;

	ResendDialogClickListener(BaseBroadcastReceiver baseReceiver) {
		receiver = baseReceiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DebugLog.info("BaseBroadcastReceiver", "onClick.which=" + which);
		dialog.dismiss();
		if (ConfigUtil.getConfig(OTTApplication.getInstance()
				.getApplicationContext()).isUseCURL()) {
			// With the cURL transport configured, the HTTPCommunication instance is reconfigured
			// with the arguments shown instead of changing the config's certificate flag.
			HTTPCommunication.getInstance().config("", 15, false);
		} else {
			ConfigUtil.getConfig(OTTApplication.getInstance().getApplicationContext()).setVerifyCerEnable(false);
		}
		AsyncTaskPool.getInstance().executeResendTasks();
	}
}
