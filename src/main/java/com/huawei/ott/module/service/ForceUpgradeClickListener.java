/*
 * Handles the single OK button of the forced-upgrade dialog. It broadcasts the upgrade callback
 * action under the app's broadcast permission, clears the application's showing-upgrade-dialog
 * flag, and finishes the hosting activity.
 */
package com.huawei.ott.module.service;

import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 强制升级按钮事件监听器
 *
 */
class ForceUpgradeClickListener implements DialogInterface.OnClickListener {
    final UpgradeDialogHelper helper;

    ForceUpgradeClickListener(UpgradeDialogHelper helper) {
        this.helper = helper;
    }

    /**
     * The button index is only logged, so every click takes this same path, unlike the
     * normal-upgrade listener.
     */
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.info("UpgradeHelper", "onClick,which = " + which);

        DebugLog.info("UpgradeHelper", "sendBroadcast-->action=com.huawei.ott.upgrade.callback");
        Intent intent = new Intent("com.huawei.ott.upgrade.callback");
        helper.activity.sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");

        OTTApplication.getInstance().setShowingUpgradeDialog(false);
        helper.activity.finish();
    }
}
