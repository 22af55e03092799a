/*
 * A LinearLayoutManager subclass with no behaviour of its own; the wall sets it to horizontal.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class WallLayoutManager extends LinearLayoutManager {

    public WallLayoutManager(Context context) {
        super(context);
    }

}
