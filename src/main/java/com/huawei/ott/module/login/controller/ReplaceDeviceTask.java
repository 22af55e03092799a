package com.huawei.ott.module.login.controller;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.ReplaceDeviceRequest;
import com.huawei.ott.vpe.response.ReplaceDeviceResponse;

/**
 * This task handles replace device function.
 * 
 * 
 */
class ReplaceDeviceTask extends BaseAsyncTask
{
    /**
     * the current DeviceReplacer instance.
     */
    private final DeviceReplacer replacer;
    
    /**
     * the user id.
     */
    private final String userId;
    
    /**
     * the device id.
     */
    private final String orgDeviceId;
    
    /**
     * ErrorMessage instance.
     */
    private ErrorMessage errorMessage = null;

    /**
     * Constructor of ReplaceDeviceTask.
     * 
     * @param replacer
     *            DeviceReplacer
     * @param context
     *            Application Context
     * @param userid
     *            user id
     * @param deviceId
     *            id of the device to be replaced
     */
    ReplaceDeviceTask(DeviceReplacer replacer, Context context, String userid,
            String deviceId)
    {
        super(context);
        this.replacer = replacer;
        this.userId = userid;
        this.orgDeviceId = deviceId;
    }

    /** {@inheritDoc} */
    public Object call() throws Exception
    {
        return sendRequest();
    }

    /** {@inheritDoc} */
    @Override
    protected void onSuccess(Object result)
    {
        // The cast assumes call returned a ReplaceDeviceResponse; sendRequest is the only
        // producer.
        handleResult((ReplaceDeviceResponse) result);
    }

    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.error("DeviceListController", e);
        // Every exception during the request is reported as message id 10003; the exception itself
        // is only logged.
        replacer.callback.onReplaceError(10003);
    }
    
    /**
     * Methods for send replace device request.
     * @return replace device response
     */
    public ReplaceDeviceResponse sendRequest()
    {
        ReplaceDeviceRequest request = new ReplaceDeviceRequest();
        // put userId and orgDeviceId to request
        request.setUserId(userId);
        request.setOrgDeviceId(orgDeviceId);
        // The destination device is always the one this app runs on. Only the old device id comes
        // from the caller.
        request.setDestDeviceId(DeviceInfo.getDeviceId(context));
        return replacer.vpeService.replaceDevice(request);
    }

    /**
     * Handles replace device response and error message.
     * 
     * @param response
     *            the replace response object.
     */
    protected void handleResult(ReplaceDeviceResponse response)
    {
        // A null response gives no callback at all, so the caller's loading dialog is not closed
        // here.
        if (response != null)
        {
            if (response.isSuccess())
            {
                // On success only the caches are cleared; showReplaceResult is called on failure
                // only.
                replacer.callback.onReplaceSuccess();
            }
            else
            {
                String retCode = response.getRetCode();
                DebugLog
                        .warn("DeviceListController", "replaceDevice retCode ="
                                + retCode);
                // handle special error code
                replacer.queryErrorCode(retCode, response.getMemType());
                errorMessage = ErrorCode.findError(
                        "VSP", response.getMemType(),
                        retCode);
                // show the replace result
                replacer.callback.showReplaceResult(errorMessage, response);
            }
        }
    }
    
}
