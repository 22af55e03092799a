/*
 * Handles the result of the channel rights check that ChannelUpdateReceiver starts. On result code
 * "0" it passes the play URL and bookmark to the detail activity and restarts the program timer at
 * the NTP time. Any other code shows the play failure.
 */
package com.huawei.ott.module.tv.activity;

import android.view.View;

import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.program.ProgramTimer;

class ChannelCheckCallback implements RightCallback {
    
    final ChannelUpdateReceiver receiver;
    
    ChannelCheckCallback(ChannelUpdateReceiver receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public void onRightChecked(String resultCode, String playUrl, String bookmark) {
        if ("0".equals(resultCode)) {
            receiver.activity.handlePlayResult(resultCode, playUrl, bookmark);
            long nowTime = NtpTimeService.getCurrentTime();
            // The timer gets the current schedule's ID and program list, with the activity as its
            // target.
            ProgramTimer.getInstance().start(receiver.activity.schedule.getId(), receiver.activity.schedule.getProgramList(), receiver.activity, nowTime);
        } else {
            receiver.activity.playerView.showPlayFailed();
        }
        // Runs on both paths and hides the loading view that the receiver showed before the check.
        receiver.activity.loadingView.setVisibility(View.GONE);
    }
}
