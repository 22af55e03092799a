/*
 * Handles any message by updating PadLiveTvFragment's now-playing bills from index 0.
 */
package com.huawei.ott.module.tv.activity;

import android.os.Handler;
import android.os.Message;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PadResetProgramHandler extends Handler
{
    
    final PadLiveTvFragment fragment;
    
    PadResetProgramHandler(PadLiveTvFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        DebugLog.debug("PadLiveTvFragment", "resetProgramPositionHandler begin.");
        // msg.what is not checked, so every message sent here has the same effect.
        fragment.updateNowPlayingBills(0);
    }
}
