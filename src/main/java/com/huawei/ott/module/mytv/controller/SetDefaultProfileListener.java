package com.huawei.ott.module.mytv.controller;

/**
 * Set Default Profile Listener, defines the callbacks on SetDefaultProfile Success and Failed
 */
public interface SetDefaultProfileListener {

    /**
     * Called only with "0".
     */
    void onSetDefaultSuccess(String retCode);

    /**
     * Receives "-1", "85983243", or "83886081" for any other code.
     */
    void onSetDefaultError(String retCode);

}
