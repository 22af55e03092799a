package com.huawei.res;

import com.glo.videozone.R;

/**
 * The custom XML attributes of the app's widgets, each array in the order its reader indexes it.
 */
public final class Styleable
{
    /** PullToRefreshBase: 0 viewType (string). */
    public static final int[] PullList = {R.attr.viewType};

    /** MovieList: 0 horizontalSpacing, 1 verticalSpacing (dimension), 2 numColumns (integer), 3 hasHeader (boolean). */
    public static final int[] MovieList = {R.attr.horizontalSpacing, R.attr.verticalSpacing, R.attr.numColumns,
            R.attr.hasHeader};

    private Styleable()
    {
    }
}
