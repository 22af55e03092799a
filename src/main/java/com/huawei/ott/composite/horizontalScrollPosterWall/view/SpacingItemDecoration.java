/*
 * Adds a fixed gap to the right of each item and none on the other sides. In a horizontal list
 * with a spacing of 8, each poster is followed by 8 pixels, including the last one.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.State;
import android.view.View;

public class SpacingItemDecoration extends ItemDecoration {

    private int spacing;
    
    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        outRect.set(0, 0, spacing, 0);
    }

}
