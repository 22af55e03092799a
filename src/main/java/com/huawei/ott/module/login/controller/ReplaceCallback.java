package com.huawei.ott.module.login.controller;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.ReplaceDeviceResponse;

/**
 * The interface Callback for replace device.
 * 
 * 
 */
public interface ReplaceCallback
{
    /**
     * Show replace device results.
     * 
     * @param errorMessage
     *            The error message
     * @param response
     *            The replace device response
     */
    void showReplaceResult(ErrorMessage errorMessage,
            ReplaceDeviceResponse response);

    /**
     * Handle replace device exception
     * 
     * @param errorMsgId
     *            The error message id
     */
    void onReplaceError(int errorMsgId);

    /**
     * Clear caches after successfully replaced device.
     * 
     */
    void onReplaceSuccess();
}
