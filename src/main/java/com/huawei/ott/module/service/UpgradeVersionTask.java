/*
 * Looks up the latest client version in the background and hands it to
 * UpgradeService.compareVersion. fetchVersion queries serverAddress first and falls back to
 * backupAddress only when that returns null, so an empty string from the primary is not retried.
 * compareVersion receives null if both lookups fail; an exception is only logged and no comparison
 * runs.
 */
package com.huawei.ott.module.service;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;

/**
 * 查询客户端最新版本号的异步任务
 */
class UpgradeVersionTask extends BaseAsyncTask {
    final UpgradeService upgradeService;

    UpgradeVersionTask(UpgradeService upgradeService, Context context) {
        super(context);
        this.upgradeService = upgradeService;
    }

    @Override
    public Object call() throws Exception {
        String version = fetchVersion();
        return version;
    }

    @Override
    protected void onSuccess(Object obj) {
        String version = (String) obj;
        onVersionFetched(version);
    }

    public String fetchVersion() {
        String version = upgradeService.resolveUpgradeUrl(upgradeService.serverAddress);
        if (version == null) {// 当第一配置获取不到升级配置，则到备用版本配置中获取版本
            version = upgradeService.resolveUpgradeUrl(upgradeService.backupAddress);
        }
        DebugLog.info("UpgradeService", "version = " + version);
        return version;
    }

    protected void onVersionFetched(String version) {
        upgradeService.compareVersion(version);
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("UpgradeService", e);
    }

}
