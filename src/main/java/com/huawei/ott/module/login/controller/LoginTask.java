/*
 * Sends the login request for the presenter's username and passes the response to onTaskReturn
 * with flag 80001001, under the chain's task id. An exception reports error 1 to the listener and
 * cancels that id, so authentication never starts.
 */
package com.huawei.ott.module.login.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.response.LoginResponse;

class LoginTask extends BaseAsyncTask<LoginResponse> {
    private static final String TAG = "LoginController";

    final LoginPresenter presenter;
    final int taskId;

    LoginTask(LoginPresenter presenter, Context context, int taskId) {
        super(context);
        this.presenter = presenter;
        this.taskId = taskId;

    }

    @Override
    public LoginResponse call() throws Exception {
        return doLogin();
    }

    @Override
    protected void onSuccess(LoginResponse response) {
        processResponse(response);
    }

    public LoginResponse doLogin() {
        DebugLog.info(TAG, "doLogin()-->call()");
        // Only the username goes in this request; the password is used later, when onLoginSuccess
        // builds the authenticator.
        LoginResponse response = presenter.vpeService.login(presenter.username);
        return response;
    }

    protected void processResponse(LoginResponse response) {
        DebugLog.info(TAG, "doLogin()-->onSuccess()");
        presenter.onTaskReturn(80001001, taskId, response);
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.debug(TAG, "[doLogin] handleOnException");
        DebugLog.error(TAG, e);
        presenter.listener.onError(1);
        presenter.cancelTask(taskId);
    }
}
