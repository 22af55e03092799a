/*
 * Handles the result of a profile switch for the BaseBroadcastReceiver. On success it saves
 * unfinished tasks and replays queued requests through the AsyncTaskPool, the same steps as the
 * authentication success path. Both the error callback and the failure callback drop every queued
 * task and show the session-timeout dialog.
 */
package com.huawei.ott.module.service;

import com.huawei.ott.module.mytv.controller.SwitchProfileListener;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.http.AsyncTaskPool;
import com.huawei.ott.vpe.response.SwitchProfileResponse;

class ProfileSwitchCallback implements SwitchProfileListener {
	final BaseBroadcastReceiver receiver;

	ProfileSwitchCallback(BaseBroadcastReceiver baseReceiver) {
		receiver = baseReceiver;
	}

	@Override
	public void onSwitchSuccess(int function) {
		AsyncTaskPool.getInstance().saveUnFinishTask();
		AsyncTaskPool.getInstance().executeResendTasks();
	}

	@Override
	public void onSwitchError(ErrorMessage error, SwitchProfileResponse resp) {
		AsyncTaskPool.getInstance().clearAll();
		receiver.showSessionTimeoutDialog();
	}

	@Override
	public void onSwitchFailed(int function) {
		AsyncTaskPool.getInstance().clearAll();
		receiver.showSessionTimeoutDialog();
	}
}
