/*
 * Dialog button handler that gives up on pending resends. It empties the AsyncTaskPool resend map,
 * asks the owning BaseBroadcastReceiver to broadcast that the certificate was not trusted, and
 * then closes the dialog.
 */
package com.huawei.ott.module.service;

import android.content.DialogInterface;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.AsyncTaskPool;

class ClearResendClickListener implements DialogInterface.OnClickListener {
	final BaseBroadcastReceiver receiver;

	ClearResendClickListener(BaseBroadcastReceiver baseReceiver) {
		receiver = baseReceiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DebugLog.info("BaseBroadcastReceiver", "onClick.which=" + which);
		AsyncTaskPool.getInstance().clearResendTaskMap();
		receiver.sendMistrustCertificateBroadcast();
		dialog.dismiss();
	}
}
