/*
 * Consumes only ACTION_MOVE events on the dot grid, so dragging cannot scroll it while taps and
 * other actions pass through.
 */
package com.huawei.ott.gadget.banner;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {
    final AdsBanner banner;

    MoveTouchListener(AdsBanner b) {
        banner = b;
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        return m.getAction() == MotionEvent.ACTION_MOVE;
    }
}
