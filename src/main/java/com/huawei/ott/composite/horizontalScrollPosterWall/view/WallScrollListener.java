/*
 * Scroll listener for the poster strip that pauses or resumes the shared image loader according to
 * scroll state.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

class WallScrollListener extends OnScrollListener {

    final HorizontalScrollPosterWall wall;

    WallScrollListener(HorizontalScrollPosterWall wall) {
        this.wall = wall;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only SETTLING pauses loading. IDLE and DRAGGING both resume it, so images keep loading
        // while the user drags by hand.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            ImageLoader.getInstance().pause();
        } else {
            ImageLoader.getInstance().resume();
        }
    }
}
