/*
 * Shows an offline-mode dialog over the screen beneath it. The dialog's retry and logout buttons
 * get listener objects bound to this activity, and goToPhoneMain is the way into the main screen
 * opened at the downloads page. Back on the activity and back on the dialog both end in
 * onDialogBackPressed. When the launch came from account login, it also broadcasts the
 * login-finish action.
 */
package com.huawei.ott.module.login.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.BackPressedListener;
import com.huawei.ott.gadget.dialog.CustomDialog;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.PadMainActivity;
import com.huawei.ott.module.base.PhoneMainActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

public class OfflineLoginActivity extends BaseActivity implements BackPressedListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("OfflineLoginActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // SCREEN_ORIENTATION_BEHIND keeps the orientation of the activity underneath this one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        OfflineLoginActivity.this.showOfflineDialog();
    }
    
    @Override
    public void onBackPressed() {
    	DebugLog.info("OfflineLoginActivity", "onBackPressed()");
        onDialogBackPressed();
    }

    private void showOfflineDialog() {
        // The positive button uses the btn_offline label with an OfflineRetryListener, and the
        // negative button uses the cancel label with an OfflineLogoutListener.
        CustomDialog offlineDialog = DialogUtil.createCustomDialog(this, Strings.getInstance()
                .getString(R.string.note), Strings.getInstance().getString(R.string.message_offline_mode),
                R.string.btn_offline, new OfflineRetryListener(this), R.string.cancel,
                new OfflineLogoutListener(this));
        // Back on the dialog goes through onDialogBackPressed, the same as the activity's own back.
        offlineDialog.setBackPressedListener(this);
        offlineDialog.show();
    }

    /**
     * Despite its name, it opens the pad or phone main activity depending on the device, asking it
     * through the "key" extra to switch to the download page.
     */
    final void goToPhoneMain() {
        DebugLog.info("OfflineLoginActivity", "Goto PhoneMainActivity");
        Intent intent;
        if (DeviceInfo.isPad()) {
            intent = new Intent(this, PadMainActivity.class);
        } else {
            intent = new Intent(this, PhoneMainActivity.class);
        }
        intent.putExtra("key", "switchDownLoadPage");
        startActivity(intent);
        finish();
    }

    @Override
    public void onDialogBackPressed() {
        DebugLog.info("OfflineLoginActivity", "onBack");
        finish();
        // The extra is set by LoginBaseActivity.goToOfflineLogin and defaults to false, so other
        // launches only finish without broadcasting.
        if (getIntent().getBooleanExtra("isFromAccountLogin", false)) {
            sendBroadcast(new Intent("com.huawei.ott.login.activity.finish"), "com.huawei.ott.permission.BROCAST_PERMISSION");
        }

    }
}
