/*
 * Sends the device token to the push server for PushServerController, always labelled with the
 * ANDROID device type. onSuccess sorts the reply: a non-null response whose return code ErrorCode
 * counts as success calls onSubmitSuccess, and any other reply passes an ErrorMessage to
 * onSubmitFailed. Exceptions call onSubmitError(-1).
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.SubmitDeviceInfoRequest;
import com.huawei.ott.vpe.request.SubmitDeviceInfoRequest.DeviceType;
import com.huawei.ott.vpe.response.SubmitDeviceInfoResponse;

class SubmitDeviceInfoTask extends BaseAsyncTask {

    final PushServerController controller;
    final String deviceToken;

    SubmitDeviceInfoTask(PushServerController controller, Context context,
            String deviceToken) {
        super(context);
        this.controller = controller;
        this.deviceToken = deviceToken;
    }

    @Override
    public Object call() throws Exception {
        return sendDeviceInfo();
    }

    @Override
    protected void onSuccess(Object pResult) {
        handleResponse((SubmitDeviceInfoResponse) pResult);
    }

    public SubmitDeviceInfoResponse sendDeviceInfo() {
        SubmitDeviceInfoRequest request = new SubmitDeviceInfoRequest();
        // The device type never changes; only the token differs from call to call.
        request.setDeviceType(DeviceType.ANDROID.toString());
        request.setDeviceToken(deviceToken);
        SubmitDeviceInfoResponse response = controller.vpeService
                .submitDeviceInfo(request);

        return response;
    }

    protected void handleResponse(SubmitDeviceInfoResponse response) {
        if (response != null && ErrorCode.isSuccess(response.getRetCode())) {
            DebugLog.debug("PushServerController",
                    "submitDeviceInfo success");
            controller.callback.onSubmitSuccess();
        } else {
            // The return code and member type go to the controller's queryErrorCode only when a
            // response exists.
            if (response != null) {
                controller.queryErrorCode(response.getRetCode(),
                        response.getMemType());
            }
            // A null response gets a default ErrorMessage; otherwise the message is looked up by
            // "VSP", the response's member type and its return code.
            ErrorMessage errorMessage = (response == null) ? new ErrorMessage()
                    : ErrorCode.findError(
                    "VSP", response.getMemType(),
                    response.getRetCode());

            DebugLog.debug("PushServerController",
                    "submitDeviceInfo fail, errorMessage="
                            + errorMessage.getMessage());

            // onSubmitFailed covers missing or unsuccessful replies, and onSubmitError is reserved
            // for exceptions.
            controller.callback.onSubmitFailed(errorMessage);
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("PushServerController", e);

        controller.callback.onSubmitError(-1);
    }
}
