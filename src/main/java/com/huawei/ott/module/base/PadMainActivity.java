/*
 * Pad variant of the tabbed main screen. After the base setup it logs the default display's
 * metrics, and it supplies the tab fragments by mapping each of the four tab ids to a pad-specific
 * or shared fragment.
 */
package com.huawei.ott.module.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.recommend.activity.PadRecommendedFragment;
import com.huawei.ott.module.tv.activity.PadLiveTvFragment;
import com.huawei.ott.module.vod.activity.VODMainFragment;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

public class PadMainActivity extends BaseMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.info("PadMainActivity", "onCreate-->");

        // The metrics are read only for the log line; nothing else uses them.
        Display mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mDisplay.getMetrics(mDisplayMetrics);
        DebugLog.info("PadMainActivity",
                "DEVICEiNFO:" + mDisplayMetrics.toString());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BaseFragment createFragment(TabId tabId) {
        DebugLog.info("PadMainActivity", "tabId=" + tabId);
        BaseFragment fragment = null;
        switch (tabId) {
        
        case RECOMMENDED:
            fragment = new PadRecommendedFragment();
            break;
        case LIVE_TV:
            fragment = new PadLiveTvFragment();
            break;
        case VOD:
            fragment = new VODMainFragment();
            break;
        case MYTV:
            fragment = new MyTVGoFragment();
            break;
  
        default:
            // Any id outside the four cases falls back to PadRecommendedFragment, the same as
            // RECOMMENDED.
            fragment = new PadRecommendedFragment();
            break;
        }
        return fragment;
    }
}
