package com.huawei.ott.module.login.controller;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.AuthenticateResponse;

/**
 * Authentication callback interface.
 * 
 */
public interface AuthenticationListener
{
    /**
     * Callback when authentication succeeded.
     * 
     * @param response
     *            AuthenticateResponse
     * @param modeSwitch
     *            enable mode switch
     */
    void onCustomizeSuccess(AuthenticateResponse response,
            boolean modeSwitch);

    /**
     * Callback when authentication failed.
     * 
     * @param errorMessage
     *            ErrorMessage
     * @param response
     *            AuthenticateResponse
     */
    void onAuthenticateFailed(ErrorMessage errorMessage,
            AuthenticateResponse response);

    /**
     * Callback when login failed.
     * 
     * @param errorMessage
     *            ErrorMessage
     */
    void onLoginFailed(ErrorMessage errorMessage);

    /**
     * Callback when login exception.
     * 
     * @param errorMsgId
     *            the error message id
     */
    void onError(int errorMsgId);
}
