/*
 * Runs the authenticate step of the login chain for a LoginPresenter, reading the credentials,
 * guest flag and services that the presenter holds. call builds and sends the request. A response
 * goes back through onTaskReturn with flag 80001004, under the same task id the login used. An
 * exception reports an error code to the listener and cancels that id. On a failed response the
 * task also writes error fields on the presenter, which onAuthenticate reads later.
 */
package com.huawei.ott.module.login.controller;

import android.content.Context;
import android.os.Build;

import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.request.AuthenticateRequest;
import com.huawei.ott.vpe.response.AuthenticateResponse;

import java.util.TimeZone;

class AuthenticateTask extends BaseAsyncTask<AuthenticateResponse> {
    private static final String TAG = "LoginController";

    /**
     * Shared with the other login tasks; the fields written here (errorType, retCode,
     * errorMessage) are read by the presenter once the response comes back.
     */
    final LoginPresenter presenter;
    final int taskId;

    AuthenticateTask(LoginPresenter presenter, Context context, int taskId) {
        super(context);
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public AuthenticateResponse call() throws Exception {
        return authenticate();
    }

    @Override
    protected void onSuccess(AuthenticateResponse response) {
        onAuthenticateSuccess(response);
    }

    public AuthenticateResponse authenticate() {
        DebugLog.info(TAG, "authenticate()-->call()");

        AuthenticateRequest request;
        // Guest requests carry no username or authenticator. Otherwise the authenticator computed
        // in onLoginSuccess is sent, and the login type depends on whether the app config selects
        // KEY_PROFILE.
        if (presenter.guest) {
            request = new AuthenticateRequest();
            request.setLoginType("3");
        } else {
            request = new AuthenticateRequest(presenter.username, presenter.authenticator);
            if (ConfigUtil.getConfig(SessionService.getAppContext()).getLoginType() == ConfigActiviy.KEY_PROFILE) {
                request.setLoginType("1");
            } else {
                request.setLoginType("0");
            }
        }

        // Terminal type was fixed in the presenter's constructor; the remaining fields describe
        // this device and its current default time zone.
        request.setTerminalType(presenter.terminalType);
        request.setPhysicalDeviceId(DeviceInfo.getDeviceId(context));
        request.setLocale("1");
        request.setTerminalVendor(Build.MODEL);
        request.setOSVersion(Build.VERSION.RELEASE);
        request.setTimeZone(TimeZone.getDefault().getID());

        // store the cnonce value locally after one authentication request
        String cnonce = request.getCnonce();
        // The cnonce is saved and committed before the request is sent, so it is on the session
        // even if the call then throws.
        presenter.sessionService.getSession().setCnonce(cnonce);
        presenter.sessionService.commitSession();

        AuthenticateResponse response = presenter.vpeService.authenticate(request);
        
        // A null response is returned as it is, and onAuthenticate then reports failure with the
        // presenter's current errorMessage.
        if (response != null) {
            DebugLog.warn(TAG, "authenticate-->retCode=" + response.getRetCode());
            // Only a failed response fills the error fields; the message is looked up by the
            // member type and the return code.
            if (!response.isSuccess()){
                presenter.errorType = response.getMemType();
                presenter.retCode = response.getRetCode();
                presenter.queryErrorCode(presenter.retCode, presenter.errorType);
                presenter.errorMessage = ErrorCode.findError("VSP", response.getMemType(), response.getRetCode());
            }
            
        }

        return response;
    }



    protected void onAuthenticateSuccess(AuthenticateResponse response) {
        DebugLog.info(TAG, "authenticate()-->onSuccess()-" + response);
        // 80001004 is the flag that onTaskReturn routes to onAuthenticate.
        presenter.onTaskReturn(80001004, taskId, response);

    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.debug(TAG, "[authenticate] handleOnException  e.getMessage() = " + e.getMessage());
        DebugLog.error(TAG, e);
        // Only an exception whose message is exactly this text maps to error 7, and every other
        // exception reports 1. Either way the task id is cancelled afterwards.
        if ("H902: https ssl exception".equals(e.getMessage())) {
            presenter.listener.onError(7);
        } else {
            presenter.listener.onError(1);
        }
        presenter.cancelTask(taskId);
    }
}
