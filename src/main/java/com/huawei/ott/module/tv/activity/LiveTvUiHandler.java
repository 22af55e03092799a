/*
 * On message 257, redraws LiveTVFragment's channel list through its adapter, unlike
 * LiveTvMessageHandler, which also reschedules the refresh; any other message is ignored.
 */
package com.huawei.ott.module.tv.activity;

import android.os.Message;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;

class LiveTvUiHandler extends ViewHandler
{
    
    final LiveTVFragment fragment;
    
    LiveTvUiHandler(LiveTVFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            case 257:
                // A null adapter means the list is not set up yet, so the message is dropped.
                if (fragment.channelAdapter != null) {
                    DebugLog.info("LiveTVFragment", "uiHandler---notifyDataSetChanged");
                    fragment.channelAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
