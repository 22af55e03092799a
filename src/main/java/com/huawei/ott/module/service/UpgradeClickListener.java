/*
 * Dialog listener for UpgradeService that acts only on the positive button: it opens the app store
 * when the service has an appStoreUrl, otherwise starts downloading apkUrl; other buttons do
 * nothing.
 */
package com.huawei.ott.module.service;

import android.content.DialogInterface;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 对话框的按钮监听器
 */
class UpgradeClickListener implements DialogInterface.OnClickListener 
{
    final UpgradeService upgradeService;

    UpgradeClickListener(UpgradeService service) {
        upgradeService = service;
    }

    public void onClick(DialogInterface dialog, int arg1) {
        DebugLog.info("UpgradeService", "onClick,arg1 = " + arg1);

        switch (arg1) {
            case DialogInterface.BUTTON_POSITIVE:
                // 通知进行升级
                if (upgradeService.appStoreUrl != null) {
                    upgradeService.openAppStore();
                } else {
                    upgradeService.startDownload(upgradeService.apkUrl);
                }
                break;
            default:
                break;
        }
    }
}
