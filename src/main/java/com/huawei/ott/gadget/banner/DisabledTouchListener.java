/*
 * Touch listener for the gallery that never consumes events (returns false), so the gallery's own
 * touch handling still runs.
 */
package com.huawei.ott.gadget.banner;

import android.view.MotionEvent;
import android.view.View;

class DisabledTouchListener implements View.OnTouchListener {

    final AdsBanner banner;

    DisabledTouchListener(AdsBanner b) {
        banner = b;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
