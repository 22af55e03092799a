/*
 * A footer bar whose content height is fixed at 50 dp; LoadingLayout converts it to pixels.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;

/**
 * The footer shown below the content while the next page loads.
 */
public class FooterLoadingLayout extends LoadingLayout
{
    public FooterLoadingLayout(Context context)
    {
        super(context, 50);
    }
}
