/*
 * A single flag gates both touch interception and touch handling. While it is false, the pager
 * neither takes drags from its child views nor moves pages by itself, but code can still change
 * the page.
 */
package com.huawei.ott.gadget.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; pages can then only be changed from code.
 */
public class CustomViewPager extends ViewPager
{
    private boolean canScroll = true;

    public CustomViewPager(Context context)
    {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll)
    {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // The && short-circuits, so while swiping is off the superclass never sees the event and
        // does not start tracking a drag.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return canScroll && super.onTouchEvent(ev);
    }
}
