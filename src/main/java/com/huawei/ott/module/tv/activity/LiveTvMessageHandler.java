/*
 * Handles message 257 for LiveTVFragment by redrawing the channel list. After each redraw it posts
 * the fragment's refreshRunnable with a one-second delay, and nothing at all happens while
 * channelAdapter is null.
 */
package com.huawei.ott.module.tv.activity;

import android.os.Message;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;

class LiveTvMessageHandler extends ViewHandler
{
    
    final LiveTVFragment fragment;
    
    LiveTvMessageHandler(LiveTVFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        DebugLog.info("LiveTVFragment", "handleMessage, msg.what=" + msg.what);
        switch (msg.what) {
            case 257:
                if (fragment.channelAdapter != null) {
                    DebugLog.info("LiveTVFragment", "MSG_NOW_UPDATED");
                    fragment.channelAdapter.notifyDataSetChanged();
                    // This post only happens after a redraw; with a null adapter nothing is
                    // scheduled again.
                    fragment.scheduleHandler.postDelayed(fragment.refreshRunnable, 1000L);
                }
                break;
            default:
                break;
        }
    }
    
}
