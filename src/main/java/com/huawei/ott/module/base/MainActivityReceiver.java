/*
 * Broadcast receiver tied to the main activity that reacts to three actions. On logout success it
 * marks the session as not logged in and finishes the activity, and each of the two heartbeat
 * actions triggers a heartbeat call on the activity. Any other action is only logged.
 */
package com.huawei.ott.module.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;

class MainActivityReceiver extends BroadcastReceiver
{
    final BaseMainActivity activity;

    MainActivityReceiver(BaseMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        DebugLog.info("BaseMainActivity", "intent action=" + intent.getAction());
        if("com.huawei.ott.logout.success".equals(intent.getAction()))
        {
            SessionService.getInstance().getSession().setLoginSuccess(false);
            activity.finish();
        }
        else if("com.huawei.ott.start.heartbit".equals(intent.getAction()))
        {
            activity.checkHeartBit();
        }
        else if("com.huawei.ott.stop.heartbit".equals(intent.getAction()))
        {
            activity.startHeartBit();
        }
    }
}
