/*
 * First step of fetching customized resources: in the background it asks the EPG server for a
 * redirect, then either starts the download or stops the service. resolveRedirectUrl builds the
 * query URL from service.epgUrl, the version type and the device class, and returns the redirect
 * target or an empty string. handleRedirectUrl passes a non-empty target to downloadFileFromUrl
 * with the same type; an empty result or any exception calls stopSelf instead.
 */
package com.huawei.ott.module.service;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.ott.sdk.bec.Engine.HTTPResp;
import com.huawei.ott.sdk.bec.HTTPCommunication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.BaseAsyncTask;

/**
 * 获取重定向地址的异步任务
 */
class RedirectUrlTask extends BaseAsyncTask {
    final CustomizedService service;
    final String versionType;

    RedirectUrlTask(CustomizedService service, Context context, String type) {
        super(context);
        this.service = service;
        this.versionType = type;
    }

    @Override
    public Object call() throws Exception {
        String redirectUrl = resolveRedirectUrl();
        return redirectUrl;
    }

    @Override
    protected void onSuccess(Object obj) {
        String redirectUrl = (String) obj;
        handleRedirectUrl(redirectUrl);
    }

    public String resolveRedirectUrl() {
        String remoteUrl;
        // Only the exact string "MD5" selects the version endpoint; any other type, including
        // null, requests the resource endpoint.
        if ("MD5".equals(versionType)) {
            // 构造获取MD5的URL地址
            remoteUrl = service.epgUrl + "/EPG/jsp/multiscreen/GetMultiScreenVersion.jsp";
        } else {
            // 构造获取资源地址
            remoteUrl = service.epgUrl + "/EPG/jsp/multiscreen/GetMultiScreenResource.jsp";
        }
        String downLoadUrl;
        // Example: a non-pad device with type "MD5" yields epgUrl +
        // "/EPG/jsp/multiscreen/GetMultiScreenVersion.jsp?type=PHONE".
        if (DeviceInfo.isPad()) {
            downLoadUrl = remoteUrl + "?type=PAD";
        } else {
            downLoadUrl = remoteUrl + "?type=PHONE";
        }
        DebugLog.debug(CustomizedService.TAG, "first downLoadURL=" + downLoadUrl);
        String redirectURL = "";
        // 执行获取跳转地址的网络操作
        HTTPResp httpResp = HTTPCommunication.getInstance().getDirect(downLoadUrl, "");
        if (null != httpResp) {
            int httpCode = httpResp.getHttpCode();
            // Only a 302 yields a target; code 28 is logged as a timeout and every other code as a
            // failure, and both return an empty string.
            if (302 == httpCode) {
                // 成功获取跳转地址
                redirectURL = httpResp.getRedirectURL();
                DebugLog.debug(CustomizedService.TAG, "httpCode=" + httpCode + ", redirectURL=" + redirectURL);
            } else if (28 == httpCode) {
                // 获取跳转地址超时，中断执行
                redirectURL = "";
                DebugLog.debug(CustomizedService.TAG, "httpCode=" + httpCode + ", get redirectURL timeout");
            } else {
                // 获取跳转地址，异常，中断执行
                redirectURL = "";
                DebugLog.debug(CustomizedService.TAG, "httpCode=" + httpCode + ", get redirectURL fail");
            }
        } else {
            // 获取跳转地址为空
            DebugLog.debug(CustomizedService.TAG, "get redirectURL fail, http response is null");
        }

        // When the HTTP response is null, the initial empty string is returned unchanged.
        return redirectURL;
    }

    protected void handleRedirectUrl(String redirectUrl) {
        // TextUtils.isEmpty treats null and "" alike, so a null redirect from the 302 branch also
        // stops the service.
        if (TextUtils.isEmpty(redirectUrl)) {
            // 停止任务
            DebugLog.debug(CustomizedService.TAG, "redirectURL is empty, so stop the service");
            service.stopSelf();
        } else {
            // 执行下载任务
            DebugLog.debug(CustomizedService.TAG, "redirectURL=" + redirectUrl);
            service.downloadFileFromUrl(versionType, redirectUrl);
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error(CustomizedService.TAG, e);
        service.stopSelf();
    }
}
