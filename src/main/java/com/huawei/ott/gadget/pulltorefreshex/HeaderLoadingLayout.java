/*
 * A header bar whose content height is fixed at 60 dp; LoadingLayout converts it to pixels.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;

/**
 * The header shown above the content when a PullToRefreshBase is pulled down.
 */
public class HeaderLoadingLayout extends LoadingLayout
{
    public HeaderLoadingLayout(Context context)
    {
        super(context, 60);
    }
}
