/*
 * On any broadcast it receives, starts the upgrade for UpgradeService. In forced mode, read from
 * the static UpgradeService.forceUpgrade, it prefers the app store when appStoreUrl is non-null
 * and otherwise downloads apkUrl; in normal mode it always downloads apkUrl and ignores any store
 * URL.
 */
package com.huawei.ott.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 接收升级事件的广播接收者
 * 
 *
 */
class UpgradeEventReceiver extends BroadcastReceiver {
    final UpgradeService upgradeService;

    UpgradeEventReceiver(UpgradeService upgradeService) {
        this.upgradeService = upgradeService;
    }

    public void onReceive(Context context, Intent intent) {
        DebugLog.info("UpgradeService", "intent action =  " + intent.getAction() + "isForceToUpgrade=" + UpgradeService.forceUpgrade);
        if (UpgradeService.forceUpgrade) {
            // 跳转应用商店
            if (upgradeService.appStoreUrl != null) {
                upgradeService.openAppStore();
            } else {
                upgradeService.startDownload(upgradeService.apkUrl);
            }
        } else {
            upgradeService.startDownload(upgradeService.apkUrl);
        }

    }

}
