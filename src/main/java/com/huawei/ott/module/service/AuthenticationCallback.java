/*
 * Decides, after a re-authentication, whether requests held in the shared AsyncTaskPool are
 * replayed or dropped, and reports back to the BaseBroadcastReceiver it was built with. On
 * success, queued work is saved and resent when no separate profile step is needed. Otherwise a
 * stored profile PIN leads to PIN verification, and a missing PIN ends in the session-timeout
 * dialog. Every failure callback clears the whole pool before showing that dialog, so no stale
 * request can be replayed later.
 */
package com.huawei.ott.module.service;

import android.text.TextUtils;

import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.module.login.controller.AuthenticationListener;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.config.AppConfig;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.AsyncTaskPool;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.AuthenticateResponse;

class AuthenticationCallback implements AuthenticationListener {
	final BaseBroadcastReceiver receiver;

	AuthenticationCallback(BaseBroadcastReceiver baseReceiver) {
		receiver = baseReceiver;
	}

	@Override
	public void onCustomizeSuccess(AuthenticateResponse resp,
			boolean isUserPinEnable) {
		AppConfig config = ConfigUtil.getConfig(SessionService.getAppContext());
		// Replay happens in three cases: the user PIN is enabled, the configured login type is the
		// profile type, or the session's profile id is non-null and equals the one in the
		// response. The null check keeps the equals call from failing.
		if (isUserPinEnable
				|| config.getLoginType() == ConfigActiviy.KEY_PROFILE
				|| (SessionService.getInstance().getSession().getProfileId() != null && SessionService
						.getInstance().getSession().getProfileId()
						.equals(resp.getProfileId()))) {
			AsyncTaskPool.getInstance().saveUnFinishTask();
			AsyncTaskPool.getInstance().executeResendTasks();
		} else {
			// TextUtils.isEmpty treats null and "" alike, so with no stored PIN the profile cannot
			// be verified and the queue is discarded.
			if (TextUtils.isEmpty(SessionService.getInstance().getSession()
					.getProfilePIN())) {
				AsyncTaskPool.getInstance().clearAll();
				receiver.showSessionTimeoutDialog();
			} else {
				receiver.verifyProfilePin();
			}
		}
	}

	@Override
	public void onLoginFailed(ErrorMessage err) {
		AsyncTaskPool.getInstance().clearAll();
		receiver.showSessionTimeoutDialog();
	}

	@Override
	public void onAuthenticateFailed(ErrorMessage err,
			AuthenticateResponse resp) {
		AsyncTaskPool.getInstance().clearAll();
		receiver.showSessionTimeoutDialog();
	}

	@Override
	public void onError(int errorCode) {
		AsyncTaskPool.getInstance().clearAll();
		receiver.showSessionTimeoutDialog();
	}
}
