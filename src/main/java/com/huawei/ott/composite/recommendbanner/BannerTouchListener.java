/*
 * Touch listener for the indicator grid that consumes ACTION_MOVE and returns false for every
 * other action, so the grid never receives move events but still gets taps.
 */
package com.huawei.ott.composite.recommendbanner;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener
{
    final RecommendAdsBanner banner;

    BannerTouchListener(RecommendAdsBanner banner)
    {
        this.banner = banner;   
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            return true;
        }
        return false;
    }

}
