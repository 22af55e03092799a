/*
 * Debounces clicks through one timestamp shared by every caller, so a quick tap on any guarded
 * handler also blocks a tap on another.
 */
package com.huawei.ott.sdk.ottutil.android;

import android.os.SystemClock;

/**
 * Guards click handlers against a second tap that follows the first too quickly.
 */
public final class DealSecondClickUtil {

    /**
     * Clicks closer together than this count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    private DealSecondClickUtil() {
    }

    /**
     * @return true when the previous click was less than half a second ago
     */
    public static synchronized boolean isFastDoubleClick() {
        // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or stretch an
        // interval.
        long time = SystemClock.elapsedRealtime();
        long interval = time - lastClickTime;
        // A rejected click does not move the timestamp. For taps at 1000, 1300 and 1600 ms, the
        // second is rejected and the third accepted, because it is measured from 1000. The very
        // first call, and an interval of zero or less, never count as fast.
        if (lastClickTime != 0 && 0 < interval && interval < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
