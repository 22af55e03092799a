/*
 * Forwards scroll gestures on PlayView to handleSlideGesture, except in small-screen mode, where
 * it returns false without handling them.
 */
package com.huawei.ott.composite.player.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PlayViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlayView playView;

    PlayViewGestureListener(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (playView.isSmallScreen) {
            return false;
        }
        playView.handleSlideGesture(e1, e2, distanceX, distanceY);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
