/*
 * Sends a set-default-profile request for a device and user identity on a SetDefaultProfileTask
 * and maps the server's return code to a listener call. Every request reuses the task id taken in
 * the constructor. handleSetDefaultResponse passes "0" to onSetDefaultSuccess and forwards "-1"
 * and "85983243" unchanged to onSetDefaultError. It replaces any other code with "83886081".
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.SetDefaultProfileResponse;

/**
 * Controller will be called by UI component to Set Default Profiles
 */
public class SetDefaultProfileController extends TaskRegistry {
    private Context context;
    int queryType;
    VPEService vpeService;
    SetDefaultProfileListener listener;

    public SetDefaultProfileController(Context ctx, SetDefaultProfileListener listener) {
        this.context = ctx;
        this.listener = listener;
        queryType = this.nextTaskId();
        vpeService = VPEService.getInstance();
    }

    public void setDefaultProfile(String deviceId, String userIdentityId) {
        DebugLog.debug("SetDefaultProfileController", "setDefaultProfile");
        BaseAsyncTask<SetDefaultProfileResponse> setDefaultProfileTask = new SetDefaultProfileTask(
                this, context, deviceId, userIdentityId);
        this.registerTask(queryType, setDefaultProfileTask);
        setDefaultProfileTask.execute();
    }

    public void handleSetDefaultResponse(SetDefaultProfileResponse response) {
        DebugLog.debug("SetDefaultProfileController", "setDefaultProfile");
        // A null response produces no listener callback.
        if (response != null) {
            String retCode = response.getRetCode();
            // getRetCode must not return null, since equals is called on it.
            if (retCode.equals("0")) {
                listener.onSetDefaultSuccess(retCode);
            } else if (retCode.equals("-1")) {
                listener.onSetDefaultError(retCode);
            } else if (retCode.equals("85983243")) {
                listener.onSetDefaultError(retCode);
            } else {
                // For example, a return code of "123" reaches the listener as "83886081".
                listener.onSetDefaultError("83886081");
            }
        }
    }

}
