package com.huawei.ott.module.tv.activity;

import android.view.View;

import com.huawei.ott.module.play.check.ChannelCheckListener;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.program.ProgramTimer;

/**
 * Handles the result of the channel check started by ChannelUpdateReceiver.
 */
class ChannelCheckCallback implements ChannelCheckListener {
    
    final ChannelUpdateReceiver receiver;
    
    ChannelCheckCallback(ChannelUpdateReceiver receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public void onCheckResult(String resultCode, String bookmark, String mediaId) {
        // Only result code "0" restarts playback rights and the program timer. Any other code
        // shows a play error.
        if ("0".equals(resultCode)) {
            receiver.activity.applyRight(resultCode, bookmark, mediaId);
            long nowTime = NtpTimeService.getCurrentTime();
            ProgramTimer.getInstance().start(receiver.activity.channel.getId(), receiver.activity.channel.getProgramList(), receiver.activity, nowTime);
        } else {
            receiver.activity.playController.showPlayError();
        }
        // The loading view is hidden whatever the result.
        receiver.activity.loadingView.setVisibility(View.GONE);
    }
}
