package com.huawei.ott.module.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes move events so the touched view does not react to dragging.
 */
class TouchMoveListener implements View.OnTouchListener
{
    final BaseMainActivity activity;

    TouchMoveListener(BaseMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Only move events are consumed; taps and other actions still reach the view.
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            return true;
        }
        return false;
    }
}
