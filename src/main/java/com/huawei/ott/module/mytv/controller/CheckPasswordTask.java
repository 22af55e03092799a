/*
 * Sends a CheckPasswordRequest with the given type and password through the controller's
 * VPEService and passes the response unchanged to the controller's listener. Success and failure
 * both end in onCheckPasswordResult. A thrown exception is logged and delivered as null, so the
 * listener must treat null as a failed check.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.CheckPasswordRequest;
import com.huawei.ott.vpe.response.CheckPasswordResponse;

/**
 * This task implements Base Asynctask with type CheckPasswordResponse to allow
 * asynchronous operations while the check password request is performed
 */
class CheckPasswordTask extends BaseAsyncTask<CheckPasswordResponse> {

    final CheckPasswordController controller;
    final String type;
    final String password;

    CheckPasswordTask(CheckPasswordController controller, Context context, String type,
            String password) {
        super(context);
        this.controller = controller;
        this.type = type;
        this.password = password;
    }

    @Override
    public CheckPasswordResponse call() throws Exception {
        return requestCheckPassword();
    }

    @Override
    protected void onSuccess(CheckPasswordResponse result) {
        deliverResult((CheckPasswordResponse) result);
    }

    public CheckPasswordResponse requestCheckPassword() throws Exception {
        DebugLog.info("CheckPasswordController", "checkPassWordTask.call()");
        CheckPasswordRequest checkPasswordRequest = new CheckPasswordRequest();
        checkPasswordRequest.setType(type);
        // The type and password are placed on the request exactly as checkPassword received them.
        checkPasswordRequest.setPassword(password);

        CheckPasswordResponse response = controller.vpeService.checkPassword(checkPasswordRequest);
        return response;
    }

    protected void deliverResult(CheckPasswordResponse response) {
        DebugLog.info("CheckPasswordController", "checkPassWordTask.onSuccess");
        // The response can itself be null if the service returned none; it reaches the listener
        // without a check.
        controller.listener.onCheckPasswordResult(response);
    }

    /**
     * Logs the failure and gives the listener a null result.
     */
    @Override
    protected void handleOnException(Exception ex) {
        DebugLog.debug("CheckPasswordController",
                "checkPassWordTask.handleOnException, errorMessage = " + ex.getMessage());
        DebugLog.error("CheckPasswordController", ex);
        controller.listener.onCheckPasswordResult(null);
    }

}
