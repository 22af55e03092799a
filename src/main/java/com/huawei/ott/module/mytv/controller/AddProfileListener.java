package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.AddProfileResponse;

/**
 * Add Profile Listener,  defines the callbacks on AddProfile Success and Failed
 */
public interface AddProfileListener {

    /**
     * Called only when the server return code is "0".
     */
    void onAddProfileSuccess(String retCode);

    /**
     * Carries the looked-up error and the raw response so the UI can show server detail.
     */
    void onAddProfileFailed(ErrorMessage errorMessage, AddProfileResponse response);

}
