package com.huawei.ott.module.tv.schedule;

import com.huawei.ott.sdk.errorcode.ErrorMessage;

/**
 * 此接口为设备信息上报监听器，上报设备信息时注册监听
 */
public interface PushServerCallback {
    /**
     * 设备信息成功上报至push服务器。
     */
    void onSubmitSuccess();

    /**
     * 设备信息上报失败时回调该函数。
     * 
     * @param p_errorCode
     *            错误码。
     */
    void onSubmitError(int p_errorCode);

    /**
     * 上报失败时回调该函数。
     * 
     * @param p_errorMsg
     *            错误信息。
     */
    void onSubmitFailed(ErrorMessage p_errorMsg);
}
