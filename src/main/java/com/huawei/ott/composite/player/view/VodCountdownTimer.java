/*
 * Drives the countdown label during VOD ads in one of two modes. With blackCountDown set, it
 * counts ticks itself and advances to the next ad item when the current one has shown long enough.
 * Without it, it derives the remaining seconds from the player position.
 */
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

		if (playView.blackCountDown) {
			// advCountDownValue counts ticks and is halved with integer division before comparison
			// with durations; for example advDuration 15 and a count of 9 give 15 - 4 = 11.
			playView.advCountDownValue++;
			countTime = playView.advDuration - playView.advCountDownValue / 2;
			DebugLog.info("PlayViewVOD", "seconds = " + playView.advCountDownValue + "|countTime = " + countTime);
			if (playView.blackCountDownTime < playView.advItems.size()) {
				// When the halved count reaches the display duration of item blackCountDownTime,
				// the black countdown ends: the counter resets, advCurrentIndex advances and
				// onProgress reports it.
				if ((playView.advCountDownValue / 2) >= playView.advItems.get(playView.blackCountDownTime).getDisplayDuration()) {
					playView.advCountDownValue = 0;
					playView.blackCountDown = false;
					playView.advCurrentIndex++;
					playView.viewCallBack.onProgress(playView.advCurrentIndex);
					// Past the last item with a tail ad present, playType 6 reinitialises the
					// data; any other type returns to small screen, hides the ad and bottom
					// layouts, reports the stop and resets the index.
					if (playView.advCurrentIndex >= playView.advItems.size() && playView.hasTailAdv) {
						if (playView.playType == 6) {
							playView.initData();
						} else {
							playView.setSmallScreen(1);
							playView.viewProxy.setAdvLayout(false);
							playView.viewProxy.getBottomLayout().setVisibility(View.GONE);
							playView.viewCallBack.onAdvStopped();
							playView.advCurrentIndex = 0;
						}
					}
					// Hides the black overlay and its text once the black countdown has ended.
					if (!playView.blackCountDown) {
						playView.viewProxy.getBlackViewLayout().setVisibility(View.GONE);
						playView.viewProxy.getBlackViewText().setVisibility(View.GONE);
					}
				}
			}

		} else {
			// Position is in milliseconds; for example advDuration 30 and position 12500 give 30 -
			// 12 = 18.
			countTime = playView.advDuration - playView.getCurrentPosition() / 1000;
		}
		DebugLog.info("PlayerViewVOD", "advDuration = " + playView.advDuration + "|currentPosition = " + playView.getCurrentPosition() +
				"|countTime = " + countTime);
		// The label is only rewritten while positive, so at zero or below it keeps the last
		// positive number.
		if (countTime > 0) {
			playView.viewProxy.getCountDownSmallAdvText().setText("" + countTime);
		}
	}

	@Override
	public void onFinish() {
		// Finishing only refreshes the volume icons; the label and ad state are left as they are.
		playView.updateVolumeIcons();
	}
}
