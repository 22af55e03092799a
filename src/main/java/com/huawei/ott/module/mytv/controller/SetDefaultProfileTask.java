/*
 * Runs the set-default request for SetDefaultProfileController. call builds a
 * SetDefaultProfileRequest from the device id and user identity id and sends it through the
 * controller's VPEService. onSuccess hands the response to handleSetDefaultResponse. Because
 * exceptions are reported as "-1", the listener sees the same code whether the request threw or
 * the server returned "-1".
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.SetDefaultProfileRequest;
import com.huawei.ott.vpe.response.SetDefaultProfileResponse;

/**
 * This task implements Base Asynctask with type SetDefaultProfileResponse to allow
 * asynchronous operations while the set default profile request is performed
 */
class SetDefaultProfileTask extends BaseAsyncTask<SetDefaultProfileResponse> {

    final SetDefaultProfileController controller;
    final String deviceId;
    final String userIdentityId;

    SetDefaultProfileTask(SetDefaultProfileController controller, Context context, String deviceId,
            String userIdentityId) {
        super(context);
        this.controller = controller;
        this.deviceId = deviceId;
        this.userIdentityId = userIdentityId;
    }

    @Override
    public SetDefaultProfileResponse call() throws Exception {
        return requestSetDefaultProfile();
    }

    @Override
    protected void onSuccess(SetDefaultProfileResponse result) {
        deliverResult((SetDefaultProfileResponse) result);
    }

    public SetDefaultProfileResponse requestSetDefaultProfile() {
        SetDefaultProfileRequest setDefaultProfileRequest = new SetDefaultProfileRequest();
        // Both ids are placed on the request as setDefaultProfile received them, with no check for
        // null or empty.
        setDefaultProfileRequest.setDeviceId(deviceId);
        setDefaultProfileRequest.setUserIdentityId(userIdentityId);
        SetDefaultProfileResponse setDefaultProfileResponse = controller.vpeService
                .setDefaultProfile(setDefaultProfileRequest);
        return setDefaultProfileResponse;
    }

    protected void deliverResult(SetDefaultProfileResponse response) {
        controller.handleSetDefaultResponse(response);
    }

    /**
     * A failed request is reported to the listener as the error "-1".
     */
    @Override
    protected void handleOnException(Exception ex) {
        controller.listener.onSetDefaultError("-1");
        // After the listener is told, the task id shared by every request from this controller is
        // cancelled.
        controller.cancelTask(controller.queryType);
    }

}
