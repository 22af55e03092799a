/*
 * Handler that turns messages into actions on the main activity. A what of 0 reloads tab 4 of the
 * current MyTV fragment, 1 opens the program screen for the activity's stored program and
 * schedule, and other values are ignored.
 */
package com.huawei.ott.module.base;

import android.content.Intent;
import android.os.Message;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.tv.activity.PadTVProgramActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;

class MainHandler extends ViewHandler
{
    final BaseMainActivity activity;

    MainHandler(BaseMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        DebugLog.info("BaseMainActivity", "handleMessage, msg.what=" + msg.what);
        switch(msg.what)
        {
            case 0:
                // The reload is skipped when any other fragment is showing.
                if(activity.currentFragment instanceof MyTVGoFragment)
                {
                    DebugLog.debug("BaseMainActivity", "switchTab POS_DOWNLOAD");
                    ((MyTVGoFragment)activity.currentFragment).reloadTab(4);
                }
                break;

            case 1:
                // program and schedule are read when the message is handled, not when it is sent,
                // so the activity must hold the intended values by then.
                Intent intent = new Intent(OTTApplication.getInstance(), PadTVProgramActivity.class);
                intent.putExtra("program", activity.program);
                intent.putExtra("schedule", activity.schedule);
                activity.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
