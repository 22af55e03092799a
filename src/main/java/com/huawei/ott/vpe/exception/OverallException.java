package com.huawei.ott.vpe.exception;

import android.content.Context;

import com.huawei.ott.vpe.response.SessionExpiredResponse;

/** 全局的错误处理回调接口 */
public interface OverallException
{

    /**
     * HTTP层手动捕捉到的网络异常
     * 
     * @param message
     */
    void handleNetworkException(String message);

    /** 会话过期回调 */
    void sessionExpired(SessionExpiredResponse response);

    /** https ssl 特有异常 */
    void httpsSSLException(Context ctx);

}
