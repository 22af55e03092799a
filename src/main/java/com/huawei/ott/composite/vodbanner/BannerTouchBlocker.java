/*
 * Touch listener for the banner's dot grid that consumes ACTION_MOVE so dragging cannot scroll the
 * grid; other actions return false and are handled normally.
 */
package com.huawei.ott.composite.vodbanner;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes move events on the indicator grid.
 */
class BannerTouchBlocker implements View.OnTouchListener {
    final VodAdsBanner banner;

    BannerTouchBlocker(VodAdsBanner banner) {
        this.banner = banner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        else
            return false;
    }
}
