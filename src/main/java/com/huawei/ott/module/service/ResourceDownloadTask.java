/*
 * Downloads the file the redirect points to into the customized-resource directory and routes the
 * result back to CustomizedService. downloadResource saves it under the URL's last path segment
 * and returns the local path only when the download call reports 0. onResourceDownloaded stops the
 * service on a null or empty path, otherwise sends an "MD5" file to onResourceFileDownloaded and
 * any other file to startInBackground. An exception also stops the service.
 */
package com.huawei.ott.module.service;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.ott.sdk.bec.HTTPCommunication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.PathManager;
import com.huawei.ott.vpe.http.BaseAsyncTask;

/**
 * 下载资源文件的异步任务
 */
class ResourceDownloadTask extends BaseAsyncTask {
    final CustomizedService service;
    final String url;
    final String versionType;

    ResourceDownloadTask(CustomizedService service, Context context, String url, String versionType) {
        super(context);
        this.service = service;
        this.url = url;
        this.versionType = versionType;
    }

    @Override
    public Object call() throws Exception {
        String filePath = downloadResource();
        return filePath;
    }

    @Override
    protected void onSuccess(Object obj) {
        String filePath = (String) obj;
        onResourceDownloaded(filePath);
    }

    public String downloadResource() {
        String name = "";
        String downLoadBack = null;
        if (!TextUtils.isEmpty(url)) {
            // Example: "a/b/pack.zip" gives "pack.zip"; a URL of just "/" splits to an empty
            // array, leaving name empty so the directory path itself is the target.
            String[] names = url.split("/");
            if (names.length > 0) {
                name = names[names.length - 1];
            }
            // 执行下载文件操作
            int result =
                    HTTPCommunication.getInstance().downloadWithGet(url,
                            PathManager.getResourceCustomizedPath() + name, 120L, true);
            DebugLog.debug(CustomizedService.TAG, "download result=" + result);
            // Any non-zero result leaves the return null, which onResourceDownloaded treats as a
            // failed download.
            if (result == 0) {
                downLoadBack = PathManager.getResourceCustomizedPath() + name;
            }
        }
        return downLoadBack;
    }

    protected void onResourceDownloaded(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            // 下载失败，停止任务
            DebugLog.debug(CustomizedService.TAG, "download failed, filePath is empty, so stop the service");
            service.stopSelf();
        } else {
            DebugLog.debug(CustomizedService.TAG, "filePath=" + filePath);
            if ("MD5".equals(versionType)) {
                service.onResourceFileDownloaded(filePath);
            } else {
                service.startInBackground(filePath);
            }
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error(CustomizedService.TAG, e);
        service.stopSelf();
    }
}
