/*
 * ViewPager that advances by itself. startAutoScroll posts AutoScrollTask, which steps one page
 * and reposts itself every AUTO_SCROLL_DELAY_MS (10 seconds). stopAutoScroll removes the task and
 * turns off full translation in the shared SlideFadeTransformer. Touching the pager pauses the
 * cycle, and lifting or cancelling restarts it with a full delay.
 */
package com.huawei.ott.composite.recommendbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PosterGallery extends ViewPager
{
    static String TAG = PosterGallery.class.getSimpleName();

    static int AUTO_SCROLL_DELAY_MS = 10 * 1000;

    /**
     * Shared with AutoScrollTask, which enables full translation before each automatic step.
     */
    SlideFadeTransformer pageTransformer = new SlideFadeTransformer();

    final Runnable autoScrollTask = new AutoScrollTask(this);

    public PosterGallery(Context context)
    {
        super(context);
    }

    public PosterGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    
    public void startAutoScroll()
    {
        // Removing first leaves at most one pending task, so repeated starts only restart the
        // 10-second delay.
        this.removeCallbacks(autoScrollTask);
        this.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
    }

    public void stopAutoScroll()
    {
        pageTransformer.setTranslateAll(false);
        this.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                || ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            stopAutoScroll();
        }
        else if (ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_UP)
        {
            startAutoScroll();
        }
        return super.onTouchEvent(ev);
    }

    public void setPageTransformer()
    {
        this.setPageTransformer(true, pageTransformer);
    }
}
