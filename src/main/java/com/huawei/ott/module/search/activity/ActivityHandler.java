/*
 * Message handler for the search activity, dispatched on message.what. Code 0 raises the soft
 * keyboard, and code 1 closes the activity with a custom exit animation. Any other code is only
 * logged.
 */
package com.huawei.ott.module.search.activity;

import android.os.Handler;
import android.os.Message;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ActivityHandler extends Handler
{

    ActivityHandler(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        DebugLog.info("SearchActivity", "handleMessage()");
        if (message.what == 0)
        {
            activity.showSoftInput();
            return;
        }
        if (message.what == 1)
        {
            activity.finish();
            // An enter animation of 0 means no animation for the screen being revealed, so only
            // the search screen's close animation plays.
            activity.overridePendingTransition(0, R.anim.search_activity_close_anim);
        }
    }

    final SearchActivity activity;
}
