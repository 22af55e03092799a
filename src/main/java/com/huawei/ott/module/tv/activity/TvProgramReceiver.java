/*
 * Dispatches reminder and NPVR broadcasts to the program fragment. Heartbeat updates refetch
 * programs at once while the fragment is visible, or set needRefresh while it is hidden.
 * Management broadcasts pass the intent to onRemindChange or onNpvrChange.
 */
package com.huawei.ott.module.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class TvProgramReceiver extends BroadcastReceiver {
    
    final TVProgramFragment fragment;
    
    TvProgramReceiver(TVProgramFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("TVProgramFragment", "intent action =  " + intent.getAction());
        
        String action = intent.getAction();
        switch (action) {
        // Both heartbeat update kinds share the same refresh path.
        case "com.huawei.ott.heartbit.reminder.update":
        case "com.huawei.ott.heartbit.npvr.update":
            /* If the Fragment is not shown currently, let's refresh its data later. */
            if (fragment.isHidden()) {
                fragment.needRefresh = true;
            } else {
                fragment.fetchPrograms();
            }
            break;
        case "com.huawei.ott.reminder.management":
            fragment.onRemindChange(intent);
            break;
        case "com.huawei.ott.npvr.management":
            fragment.onNpvrChange(intent);
            break;
        default:
            // Unlisted actions are only logged.
            DebugLog.debug("TVProgramFragment", "Enter default case, case=" + action);
            break;
        }
    }
    
}
