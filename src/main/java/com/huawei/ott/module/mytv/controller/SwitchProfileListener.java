package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.SwitchProfileResponse;

/**
 * SwitchProfile listener, defines the callbacks on SwitchProfile Success and Failed
 */
public interface SwitchProfileListener {
    /**
     * Called with 0 once the session is updated.
     */
    void onSwitchSuccess(int taskId);

    /**
     * Called with 2 for a null response or an exception.
     */
    void onSwitchFailed(int taskId);

    /**
     * Called when the server returns a nonzero code.
     */
    public void onSwitchError(ErrorMessage errorMessage, SwitchProfileResponse response);
}
