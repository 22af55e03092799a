/*
 * Downloads the upgrade package in the background through UpgradeService.fetchContent into
 * upgradeApkPath, then installs it when a path comes back. installApk is skipped when fetchContent
 * returns null. The service's downloading flag is cleared on success, on a null path and on an
 * exception, so it is false again once the task ends either way.
 */
package com.huawei.ott.module.service;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;

/**
 * 下载升级版本包的异步任务
 */
class UpgradeDownloadTask extends BaseAsyncTask {
    final UpgradeService upgradeService;
    final String url;

    UpgradeDownloadTask(UpgradeService upgradeService, Context context, String url) {
        super(context);
        this.upgradeService = upgradeService;
        this.url = url;
    }

    @Override
    public Object call() throws Exception {
        String apkAbandonPath = downloadUpgradePackage();
        return apkAbandonPath;
    }

    @Override
    protected void onSuccess(Object obj) {
        String apkAbandonPath = (String) obj;
        onDownloadComplete(apkAbandonPath);
    }

    public String downloadUpgradePackage() {
        return upgradeService.fetchContent(context, url, UpgradeService.upgradeApkPath);
    }

    protected void onDownloadComplete(String apkAbandonPath) {
        if (null != apkAbandonPath)
            upgradeService.installApk(apkAbandonPath);
        upgradeService.downloading = false;
    }

    @Override
    protected void handleOnException(Exception e) {
        upgradeService.downloading = false;
        DebugLog.error("UpgradeService", e);
    }
}
