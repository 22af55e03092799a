package com.huawei.ott.composite.player.view;

import android.os.CountDownTimer;
import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 播放头片广告的线程
 *
 */
class VodCountdownTimer extends CountDownTimer {

	final PlayViewVOD playView;

	VodCountdownTimer(PlayViewVOD playView, final long millisInFuture, final long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.playView = playView;
	}

	@Override
	public void onTick(final long millisUntilFinished) {
		int countTime;

		if (playView.isAdvCounting) {
			// advTickCount / 2 is treated as elapsed seconds. For example, advDuration 15 with 6
			// ticks shows 12.
			playView.advTickCount++;
			countTime = playView.advDuration - playView.advTickCount / 2;
			DebugLog.info("PlayViewVOD", "seconds = " + playView.advTickCount + "|countTime = " + countTime);
			if (playView.advIndex < playView.advItems.size()) {
				// When elapsed seconds reach the current item's duration, counting stops and
				// playedAdvCount goes up.
				if ((playView.advTickCount / 2) >= playView.advItems.get(playView.advIndex).getDuration()) {
					playView.advTickCount = 0;
					playView.isAdvCounting = false;
					playView.playedAdvCount++;
					playView.viewCallBack.onAdvPlayed(playView.playedAdvCount);
					// Adverts finish only after every item has played and canFinishAdv is set.
					// Mode 6 continues playback; other modes reset the views and the count.
					if (playView.playedAdvCount >= playView.advItems.size() && playView.canFinishAdv) {
						if (playView.advMode == 6) {
							playView.continueAfterAdv();
						} else {
							playView.setPlayState(1);
							playView.viewProxy.setAdvShowing(false);
							playView.viewProxy.getAdvLayout().setVisibility(View.GONE);
							playView.viewCallBack.onAdvComplete();
							playView.playedAdvCount = 0;
						}
					}
					if (!playView.keepAdvViews) {
						playView.viewProxy.getAdvCountdownLayout().setVisibility(View.GONE);
						playView.viewProxy.getAdvDetailLayout().setVisibility(View.GONE);
					}
				}
			}

		} else {
			// When not counting ticks, the countdown comes from the player position in seconds.
			countTime = playView.advDuration - playView.getCurrentPosition() / 1000;
		}
		DebugLog.info("PlayerViewVOD", "advDuration = " + playView.advDuration + "|currentPosition = " + playView.getCurrentPosition() +
				"|countTime = " + countTime);
		// Zero or negative values are not displayed, so the text keeps its last value.
		if (countTime > 0) {
			playView.viewProxy.getAdvCountdownText().setText("" + countTime);
		}
	}

	@Override
	public void onFinish() {
		playView.onAdvTimerFinish();
	}
}
