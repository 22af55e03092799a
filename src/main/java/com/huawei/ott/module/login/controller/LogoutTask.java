/*
 * Sends a logout request with type "0" through the presenter's VPE service. Neither the response
 * nor an exception is passed back to the presenter or listener: onLogoutSuccess and
 * handleOnException only log.
 */
package com.huawei.ott.module.login.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.LogoutRequest;
import com.huawei.ott.vpe.response.LogoutResponse;

class LogoutTask extends BaseAsyncTask<LogoutResponse> {
    private static final String TAG = "LoginController";

    final LoginPresenter presenter;
    /**
     * Takes no task id; the presenter registers the task under a fresh one in logout().
     */
    LogoutTask(LoginPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public LogoutResponse call() throws Exception {
        return logout();
    }

    @Override
    protected void onSuccess(LogoutResponse response) {
        onLogoutSuccess(response);
    }

    public LogoutResponse logout() throws Exception {
        DebugLog.info(TAG,"logout()-->call()");
        LogoutRequest request = new LogoutRequest();
        request.setType("0");
        LogoutResponse response = presenter.vpeService.logout(request);
        return response;
    }

    /**
     * Nothing on the session or listener changes here; logging is the only effect of a completed
     * logout.
     */
    protected void onLogoutSuccess(LogoutResponse response) {
        DebugLog.info(TAG,"logout()-->onSuccess()");
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.debug(TAG, "[logout] handleOnException");
    }
}
