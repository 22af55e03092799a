/*
 * Handles two refresh messages for PadLiveTvFragment: 257 updates one channel's play bill and 258
 * resets the fragment.
 */
package com.huawei.ott.module.tv.activity;

import android.os.Handler;
import android.os.Message;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PadRefreshHandler extends Handler
{
    
    final PadLiveTvFragment fragment;
    
    PadRefreshHandler(PadLiveTvFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        DebugLog.debug("PadLiveTvFragment", "refreshHandler()");
        switch (msg.what)
        {
            case 257:
                // The play bill update runs only while the reminder manager is on; msg.arg1 is
                // passed on to notifyPlayBill.
                if (fragment.reminderManager.isEnabled())
                {
                    fragment.channelAdapter.notifyPlayBill(msg.arg1);
                }
                break;
                
            case 258:
                fragment.reset();
                break;
            default:
                break;
        }
    }
}
