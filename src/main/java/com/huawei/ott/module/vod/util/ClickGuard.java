package com.huawei.ott.module.vod.util;

import android.os.SystemClock;

/**
 * Debounce for click handlers: a click that follows the last accepted one too closely is
 * reported as fast so that the handler can drop it.
 */
public final class ClickGuard
{
    /**
     * Clicks closer together than this, in milliseconds, count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    
    private static long lastClickTime = 0;
    
    private ClickGuard()
    {
    }
    
    /**
     * @return true when the click came within MIN_CLICK_INTERVAL of the last accepted click and
     *         should be dropped; false when it is accepted, which starts a new interval.
     */
    public static synchronized boolean isFastDoubleClick()
    {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL)
        {
            return true;
        }
        lastClickTime = now;
        return false;
    }
    
    public static boolean isFastClick()
    {
        return isFastDoubleClick();
    }
    
    public static boolean isClickBlocked()
    {
        return isFastDoubleClick();
    }
}
