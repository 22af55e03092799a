/*
 * Cycles through the PlayView's ad pictures. Each run shows the item at advPicIndex, then moves
 * the index forward, wrapping to 0 after the last item. It then reposts itself on advShowHandler
 * after that item's display duration, converted from seconds to milliseconds.
 */
package com.huawei.ott.composite.player.view;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 广告图片轮播线程
 *
 */
class AdvCycler implements Runnable {
    final PlayView playView;

    AdvCycler(final PlayView playView) {
        this.playView = playView;
    }

    @Override
    public void run() {
        long dua = 0;
        if (playView.advItems != null) {
            DebugLog.info("PlayView", "[run] advItems.size() = " + playView.advItems.size() + "| currentAdvPicIndex = " + playView.advPicIndex);
            dua = playView.advItems.get(playView.advPicIndex).getDisplayDuration();
            playView.updateAdvPic(playView.advPicIndex);
            DebugLog.info("PlayView", "duration = " + dua);
            // advItemIndex keeps the index just shown, while advPicIndex already points at the
            // next item.
            playView.advItemIndex = playView.advPicIndex;
            playView.advPicIndex++;
            if (playView.advPicIndex > playView.advItems.size() - 1) {
                playView.advPicIndex = 0;
            }
        }

        // 时长为-1表示停止轮播
        if (dua == -1) {
            playView.advShowHandler.removeCallbacksAndMessages(null);
        } else {
            playView.advShowHandler.postDelayed(this, dua * 1000L);
        }
    }
}
