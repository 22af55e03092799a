/*
 * Converts sizes using the display density and width of the given context's resources.
 */
package com.huawei.ott.sdk.ottutil.android;

import android.content.Context;

/**
 * Conversion between dip and pixels, and screen metrics.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * @return the pixel size of the dip value on this screen, rounded
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. At density 1.5,
        // 10 dp is 15.0 and gives 15, and 3 dp is 4.5 and gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @return the screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
