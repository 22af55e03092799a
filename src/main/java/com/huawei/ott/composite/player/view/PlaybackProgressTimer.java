/*
 * CountDownTimer that refreshes PlayView's seek bar on every tick and, near the end of playback,
 * asks the view callback once for a tail ad. When the countdown runs out it calls
 * stopSeekBarTimer.
 */
package com.huawei.ott.composite.player.view;

import android.os.CountDownTimer;

import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 播放进度的线程
 *
 */
class PlaybackProgressTimer extends CountDownTimer {

    final PlayView playView;

    PlaybackProgressTimer(PlayView playView, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.playView = playView;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        playView.updateSeekBar();
        DebugLog.info("PlayView",
                "playControl.getDuration() = " + playView.playControl.getDuration() + "|playControl.getCurrentPosition() = "
                        + playView.playControl.getCurrentPosition());
        // 片长减去书签超过10s且剩余不足5s时，才查询尾片广告（每次播放只查询一次）。
        if (AdvUtil.hasAdvPlatform(playView.advPlatformDomain)
                && playView.playControl.getDuration() - playView.playable.getBookmark() * 1000 > 10000
                && playView.playControl.getDuration() - playView.playControl.getCurrentPosition() <= 5000
                && !playView.hasQueryTailAdv && !playView.isAdvPlaying) {
            // Duration and position are in milliseconds and the bookmark in seconds. Example:
            // duration 600000, bookmark 30, position 596000 gives 570000 > 10000 and 4000 <= 5000,
            // so the query fires.
            playView.viewCallBack.queryTailAdv();
            // Set right after the query so the following ticks in the same five-second window skip
            // it.
            playView.hasQueryTailAdv = true;
        }
    }

    @Override
    public void onFinish() {
        DebugLog.info("PlayView", "[onFinish]");
        playView.stopSeekBarTimer();

    }
}
