/*
 * Shows the upgrade prompt on a given activity, picking the forced or normal variant from a flag.
 * The normal dialog wires OK and Cancel to one shared NormalUpgradeClickListener and is kept in
 * upgradeDialog so that listener can dismiss it. The forced dialog has only OK, with a
 * ForceUpgradeClickListener that finishes the activity. The helper never sets the application's
 * showing flag itself; its listeners clear it.
 */
package com.huawei.ott.module.service;

import android.app.Activity;
import android.content.DialogInterface;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.CustomDialog;
import com.huawei.ott.gadget.dialog.CustomDialogBuilder;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 展示升级对话框
 *
 */
public class UpgradeDialogHelper {
    CustomDialog upgradeDialog;
    /**
     * Built during field initialization with this, so it reads upgradeDialog and activity only
     * when clicked, after construction and after showNormalUpgradeDialog has assigned the dialog.
     */
    DialogInterface.OnClickListener clickListener = new NormalUpgradeClickListener(this);
    Activity activity;

    public UpgradeDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示普通升级对话框
     */
    public void showNormalUpgradeDialog() {
        String message = Strings.getInstance().getString(R.string.new_version);

        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setTitleRes(R.string.note).setMessage(message).setPositiveButton(R.string.ok, clickListener).setNegativeButton(R.string.cancel,
                clickListener);
        upgradeDialog = builder.create();
        // Only outside touches are blocked here; the forced dialog below additionally calls
        // setCancelable(false).
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.show();
    }

    /**
     * 显示强制升级对话框
     */
    public void showForceUpgradeDialog() {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setTitleRes(R.string.note).setMessage(Strings.getInstance().getString(R.string.upgrade_force_hint)).setPositiveButton(R.string.ok, new ForceUpgradeClickListener(this));
        // Kept in a local rather than upgradeDialog, because its listener finishes the activity
        // instead of dismissing a stored dialog.
        CustomDialog dialog2 = builder.create();
        dialog2.setCancelable(false);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
    }

    /**
     * 显示升级对话框
     * @param isForceUpgrade 是否是强制升级
     */
    public void showUpgradeDialog(boolean isForceUpgrade) {
        DebugLog.debug("UpgradeHelper", "[showUpgradeDialog],isForceUpgrade=" + isForceUpgrade);
        if (isForceUpgrade) {
            showForceUpgradeDialog();
        } else {
            showNormalUpgradeDialog();
        }
    }

}
