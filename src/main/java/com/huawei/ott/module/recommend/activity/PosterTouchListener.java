/*
 * Turns touches on the ad banner into taps. A down records the start point and arms a pending
 * selection. A move keeps it armed only while the parent still judges the gesture a tap. An up or
 * cancel that still qualifies opens the detail screen for the banner item at the current position.
 * Every event is then passed on to the gallery so that it can still scroll.
 */
package com.huawei.ott.module.recommend.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Poster touch listener
 * 
 * 
 */
class PosterTouchListener implements View.OnTouchListener
{
    
    final BaseRecommendedFragment parent;
    
    PosterTouchListener(BaseRecommendedFragment parent)
    {
        this.parent = parent;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                parent.touchDownX = event.getX();
                parent.touchDownY = event.getY();
                parent.selectionPending = true;
                break;
            case MotionEvent.ACTION_MOVE:
                parent.touchUpX = event.getX();
                parent.touchUpY = event.getY();
                // Once a move clears the selection, it stays cleared until the next down event.
                if (parent.selectionPending && parent.isTapGesture())
                {
                    parent.selectionPending = true;
                }
                else
                {
                    parent.selectionPending = false;
                }
                
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.touchUpX = event.getX();
                parent.touchUpY = event.getY();
                if (parent.selectionPending && parent.isTapGesture())
                {
                    parent.toVODDetailActivity(parent.vodList, parent.adsBanner.getPosition());
                    parent.selectionPending = false;
                }
                break;
            default:
                break;
        }
        
        parent.adsBanner.getPosterGallery().onTouchEvent(event);
        return false;// return false to avoid touch events being consumed
    }
    
}
