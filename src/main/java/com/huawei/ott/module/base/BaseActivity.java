/*
 * Base activity for the app's screens. It pins the orientation by device type and reapplies the
 * user-selected language on create, on fragment resume and on configuration change. It keeps one
 * permission-guarded broadcast receiver registered from onCreate until onDestroy. On every resume
 * it sends the user to login and finishes itself when the "dataCleared" preference is true or
 * absent. Activity results go to the fragment whose index is packed into the upper bits of the
 * request code, and then to all of its nested child fragments.
 */
package com.huawei.ott.module.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.login.activity.GuestLoginDialog;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.service.BaseBroadcastReceiver;
import com.huawei.ott.module.service.UpgradeDialogHelper;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.cache.SettingLanguageUtil;

import java.util.List;

import roboguice.activity.RoboFragmentActivity;

public abstract class BaseActivity extends RoboFragmentActivity {
    private static final String TAG = "BaseActivity";

    protected BaseBroadcastReceiver baseBroadcastReceiver = null;
    /**
     * Built at construction with this activity and handed to the receiver in initBroadcast, so
     * both share one helper.
     */
    protected UpgradeDialogHelper upgradeHelper = new UpgradeDialogHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before subclasses call setContentView, so their layouts
        // inflate under the chosen language.
        SettingLanguageUtil.setUserSelectedLanguage();

        setOrientation();
        initBroadcast();
        DebugLog.debug(TAG, "App version:" + OTTApplication.getInstance().getAppVersionInfo());
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        SettingLanguageUtil.setUserSelectedLanguage();
    }

    private void setOrientation() {
        if (DeviceInfo.isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initBroadcast() {
        // The null check keeps registration to one receiver per instance; onDestroy unregisters it
        // and resets the field to null.
        if (baseBroadcastReceiver == null) {
            DebugLog.debug(TAG, "[initBroadcast]");
            baseBroadcastReceiver = new BaseBroadcastReceiver(this, upgradeHelper);
            IntentFilter actions = new IntentFilter();
            actions.addAction("com.huawei.ott.session.timeout");
            actions.addAction("com.huawei.ott.network.exception");
            actions.addAction("com.huawei.ott.ssl.exception");
            actions.addAction("com.huawei.ott.app.exit");
            actions.addAction("com.huawei.ott.upgrade");
            actions.addAction("com.huawei.ott.login.activity.fresh");
            // With a permission given, the system delivers only broadcasts from senders that hold
            // it; the null scheduler runs onReceive on the main thread.
            registerReceiver(baseBroadcastReceiver, actions, "com.huawei.ott.permission.BROCAST_PERMISSION",
                    null);
            DebugLog.info(TAG,
                    "registerReceiver broadcast, Action has com.huawei.ott.session.timeout, "
                            + "com.huawei.ott.app.exit, com.huawei.ott.upgrade");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(this);
        // The default true treats a missing preference as cleared data, so a fresh install lands
        // on login; finish() removes this screen from the back stack.
        if (sharedPref.getBoolean("dataCleared", true)) {
            startLoginActivity();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseBroadcastReceiver != null) {
            unregisterReceiver(baseBroadcastReceiver);
            baseBroadcastReceiver = null;
        }
    }

    public void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Pads open the login as GuestLoginDialog and phones as LoginActivity; both get the
     * DETAILPAGE_LOGIN value under the LOGIN_TYPE extra.
     */
    public void switchLoginPage() {
        Intent intent = null;
        if (DeviceInfo.isPad()) {
            intent = new Intent(this, GuestLoginDialog.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        intent.putExtra("LOGIN_TYPE", LoginType.DETAILPAGE_LOGIN.getValue());
        startActivity(intent);
    }

    /**
     * Only logs here; BaseMainActivity overrides it to refresh its tab fragments.
     */
    public void refreshData() {
        DebugLog.debug(TAG, "refreshData");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        SettingLanguageUtil.setUserSelectedLanguage();
    }
    
	/*
     * When using the {@code startActivityForResult()}, this method will be called.
     * 1. Get the {@link FragmentManager} for accessing the Fragments. 
     * 2. Use resultIndex to access the {@link Fragment}. 
     * 3. Call {@link Fragment#onActivityResult(int, int, Intent)}.
     */
    @Override
    protected void onActivityResult(int resultIndex, int resultCode, Intent data)
    {
        FragmentManager fm = getSupportFragmentManager();
        // The upper 16 bits hold a 1-based fragment index and the lower 16 bits the request code.
        // For example, 0x20005 gives index 2, which becomes list position 1, with request code 5.
        // A zero index skips the whole block.
        int fragmentIndex = resultIndex >> 16;
        if (fragmentIndex != 0)
        {
            // Adjust for 1-based indexing to be able to distinguish no Fragment
            // from the first Fragment
            fragmentIndex--;
            // Rejects a null fragment list and any index outside it, including a negative one from
            // a set sign bit, and logs the raw value in hex.
            if (fm.getFragments() == null || fragmentIndex < 0
                    || fragmentIndex >= fm.getFragments().size())
            {
                Log.w(TAG, "Activity result fragment index out of range: 0x" + Integer.toHexString(resultIndex));
                return;
            }
            Fragment frag = fm.getFragments().get(fragmentIndex);
            if (frag == null)
            {
                Log.w(TAG, "Activity result no fragment exists for index: 0x" + Integer.toHexString(resultIndex));
            }
            else
            {
                handleResult(frag, resultIndex, resultCode, data);
            }
            return;
        }
    }

    /**
     * This method will be called recursively.
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode,
            Intent data)
    {
        // Masking with 0xffff strips the fragment index, so each fragment sees only its own
        // request code. The full code is passed down, so every child at any depth gets the same
        // masked value, and null children are skipped.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null)
        {
            for (Fragment f : frags)
            {
                if (f != null)
                {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

}
