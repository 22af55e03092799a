/*
 * Phone variant of the tabbed main screen. After the base setup it broadcasts a login-finish
 * action and makes the status bar translucent, and createFragment supplies the phone fragment for
 * each tab.
 */
package com.huawei.ott.module.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.recommend.activity.PhoneRecommendedFragment;
import com.huawei.ott.module.tv.activity.LiveTVFragment;
import com.huawei.ott.module.vod.activity.PhoneVodMainFragment;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

public class PhoneMainActivity extends BaseMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("PhoneMainActivity", "onCreate()");
        super.onCreate(savedInstanceState);
     
        DebugLog.info("PhoneMainActivity",
                "sendBroadcast,action = com.huawei.ott.login.activity.finish");
        // The permission argument limits delivery to receivers that hold it. The broadcast is sent
        // even when the base onCreate has already redirected to login and called finish().
        sendBroadcast(new Intent(
                "com.huawei.ott.login.activity.finish"),
                "com.huawei.ott.permission.BROCAST_PERMISSION");
        setTranslucentStatus();
    }
    
    @Override
    protected void onResume() {
        DebugLog.info("PhoneMainActivity", "onResume()");
        super.onResume();
    }

    @Override
    protected BaseFragment createFragment(TabId tabId) {
        DebugLog.info("PhoneMainActivity", "tabId=" + tabId);
        BaseFragment fragment = null;
        // RECOMMENDED has no case of its own and reaches PhoneRecommendedFragment through default,
        // as does any other id.
        switch (tabId) {
        case LIVE_TV:
            fragment = new LiveTVFragment();
            break;
        case VOD:
            fragment = new PhoneVodMainFragment();
            break;
        case MYTV:
            fragment = new MyTVGoFragment();
            break;
        default:
            fragment = new PhoneRecommendedFragment();
            break;
        }
        
        return fragment;
    }

    @Override
    public void setBottomBackground(int bottomBgId) {
        super.setBottomBackground(bottomBgId);
    }

    // Translucent status bar on KitKat and later
    public void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
