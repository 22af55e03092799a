/*
 * Reacts to the channel-update heartbeat broadcast while the detail activity is playing. It shows
 * loading, stops the player and the program timer, and asks the rights controller to check the
 * channel again. ChannelCheckCallback finishes the flow.
 */
package com.huawei.ott.module.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.huawei.ott.module.tv.program.ProgramTimer;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ChannelUpdateReceiver extends BroadcastReceiver {
    
    final BaseDetailActivity activity;
    
    ChannelUpdateReceiver(BaseDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info(BaseDetailActivity.TAG, "intent action =  " + intent.getAction());
        if ("com.huawei.ott.heartbit.channel.update".equals(intent.getAction())) {
            // When timerActive is false, nothing live is playing, so the broadcast is ignored and
            // the player is left running.
            if (!activity.timerActive) {
                DebugLog.debug(BaseDetailActivity.TAG, "Now is not playing livetv or tstv, no need check channel again.");
                return;
            }
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.playerView.stop();
            ProgramTimer.getInstance().stop();
            // The check uses the current schedule's ID and media ID, and its result arrives
            // through ChannelCheckCallback.
            activity.rightController.checkChannel(activity, new ChannelCheckCallback(this), activity.schedule.getId(), activity.schedule.getMediaId());
        }
    }
}
