/*
 * Handles both buttons of the optional-upgrade dialog built by UpgradeDialogHelper. The positive
 * button broadcasts the upgrade callback action under the app's broadcast permission and then
 * dismisses; the negative button only dismisses. Both clear the application's
 * showing-upgrade-dialog flag, and any other button index does nothing.
 */
package com.huawei.ott.module.service;

import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 普通升级按钮事件监听器
 *
 */
class NormalUpgradeClickListener implements DialogInterface.OnClickListener {
    final UpgradeDialogHelper helper;

    NormalUpgradeClickListener(UpgradeDialogHelper helper) {
        this.helper = helper;
    }

    public void onClick(DialogInterface dialog, int arg1) {
        DebugLog.info("UpgradeHelper", "onClick,arg1 = " + arg1);

        switch (arg1) {
            case DialogInterface.BUTTON_POSITIVE:
                // 通知进行升级
                DebugLog.info("UpgradeHelper", "sendBroadcast-->action=com.huawei.ott.upgrade.callback");
                Intent intent = new Intent("com.huawei.ott.upgrade.callback");
                helper.activity.sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");
                // helper.upgradeDialog is assigned in showNormalUpgradeDialog, so this listener
                // relies on that dialog having been created before any click.
                helper.upgradeDialog.dismiss();
                OTTApplication.getInstance().setShowingUpgradeDialog(false);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                OTTApplication.getInstance().setShowingUpgradeDialog(false);
                helper.upgradeDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
