/*
 * Three names for one debounce check. Each method returns DealSecondClickUtil.isFastDoubleClick()
 * unchanged, so they behave identically.
 */
package com.huawei.ott.module.vod.util;

import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;

/**
 * Debounce for click handlers, under the names the VOD screens call; the one debounce is
 * DealSecondClickUtil's.
 */
public final class ClickGuard
{
    private ClickGuard()
    {
    }

    public static boolean isFastDoubleClick()
    {
        return DealSecondClickUtil.isFastDoubleClick();
    }

    public static boolean isFastClick()
    {
        return DealSecondClickUtil.isFastDoubleClick();
    }

    public static boolean isClickBlocked()
    {
        return DealSecondClickUtil.isFastDoubleClick();
    }
}
