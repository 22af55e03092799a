/*
 * Moves a PullToRefreshBase from one vertical offset to another by posting itself every 16 ms.
 * Each frame derives the offset from the elapsed time through a DecelerateInterpolator, so the
 * motion slows near the end. It stops on reaching the target or when stop() is called, and a zero
 * or negative duration jumps straight to the target.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Scrolls a PullToRefreshBase from one vertical offset to another over a duration, one frame
 * (16 ms) at a time, slowing down towards the end.
 */
class SmoothScrollRunnable implements Runnable
{
    private final PullToRefreshBase<?> base;

    private final int scrollFromY;

    private final int scrollToY;

    private final long duration;

    private final Interpolator interpolator = new DecelerateInterpolator();

    /**
     * Cleared by stop(), so a run already executing does not post itself again.
     */
    private boolean continueRunning = true;

    /**
     * -1 until the first run, which only records the time.
     */
    private long startTime = -1;

    /**
     * -1 until the first frame has moved the view.
     */
    private int currentY = -1;

    SmoothScrollRunnable(PullToRefreshBase<?> base, int fromY, int toY, long duration)
    {
        this.base = base;
        this.scrollFromY = fromY;
        this.scrollToY = toY;
        this.duration = duration;
    }

    @Override
    public void run()
    {
        // Jumps at once and posts nothing more.
        if (duration <= 0)
        {
            base.scrollTo(0, scrollToY);
            return;
        }
        if (startTime == -1)
        {
            startTime = System.currentTimeMillis();
        }
        else
        {
            // The elapsed time is scaled to 0..1000 of the duration. Example: from -120 to 0 over
            // 300 ms, after 150 ms it gives 500. The interpolation of 0.5 is 0.75, so deltaY =
            // round(-120 * 0.75) = -90 and currentY = -30.
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
            int deltaY = Math.round((scrollFromY - scrollToY)
                    * interpolator.getInterpolation(normalizedTime / 1000f));
            currentY = scrollFromY - deltaY;
            base.scrollTo(0, currentY);
        }
        // Once time reaches 1000 the interpolation is 1, so currentY equals scrollToY and posting
        // ends.
        if (continueRunning && scrollToY != currentY)
        {
            base.postDelayed(this, 16);
        }
    }

    public void stop()
    {
        continueRunning = false;
        // Also removes a frame already queued on the view.
        base.removeCallbacks(this);
    }
}
