/*
 * Calls showAdvPic on each run and reposts itself on advHideHandler every advCheckInterval
 * seconds. An interval of zero or less lets it run once and stop.
 */
package com.huawei.ott.composite.player.view;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 周期性显示广告的线程
 *
 */
class AdvTicker implements Runnable {
    final PlayView playView;

    AdvTicker(final PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void run() {
        DebugLog.info("PlayView", "[getAdvRunnable] run ");
        playView.showAdvPic();

        if (playView.advCheckInterval > 0L) {
            playView.advHideHandler.postDelayed(this, playView.advCheckInterval * 1000L);
        }

    }
}
