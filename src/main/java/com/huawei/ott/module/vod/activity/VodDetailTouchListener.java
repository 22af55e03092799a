/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * itself.
 */
package com.huawei.ott.module.vod.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The Touch listener that consumes every touch event
 */
class VodDetailTouchListener implements View.OnTouchListener
{
    final VODDetailActivity activity;
   
    VodDetailTouchListener(VODDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Every action is consumed, including the initial down.
        return true;
    }
     
}
