/*
 * Refetches PadTVProgramActivity's schedule when a broadcast says a reminder, recording, favourite
 * or lock has changed.
 */
package com.huawei.ott.module.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PadTvProgramUpdateReceiver extends BroadcastReceiver
{
    final PadTVProgramActivity activity;
    
    PadTvProgramUpdateReceiver(PadTVProgramActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        DebugLog.info("PadTVProgramActivity", "intent action =  " + intent.getAction());
        String action = intent.getAction();
        // The eight actions come in heartbeat-update and management forms, and all of them lead to
        // the same refresh.
        switch (action)
        {
            case "com.huawei.ott.heartbit.reminder.update":
            case "com.huawei.ott.heartbit.npvr.update":
            case "com.huawei.ott.heartbit.favorite.update":
            case "com.huawei.ott.heartbit.lock.update":
            case "com.huawei.ott.reminder.management":
            case "com.huawei.ott.npvr.management":
            case "com.huawei.ott.favorite.management":
            case "com.huawei.ott.lock.management":
                // The schedule is queried again by its own id so that the screen shows its new
                // state.
                activity.scheduleController
                                .getSchedule(activity.schedule
                                                .getId(),
                                                null);
                break;
            default:
                // Other actions are only logged.
                DebugLog.debug("PadTVProgramActivity", "Enter default case, case=" + action);
                break;
        }
    }
}
