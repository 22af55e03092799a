/*
 * Pauses the app-wide ImageLoader while the row settles after a fling, and resumes it on any other
 * state, idle or dragging.
 */
package com.huawei.ott.composite.horizontalGenreScrollView;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ScrollImageLoadListener extends RecyclerView.OnScrollListener {
    final HorizontalGenreScrollView owner;

    ScrollImageLoadListener(HorizontalGenreScrollView target) {
        this.owner = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            // Pausing the singleton also holds image loads elsewhere in the app until the next
            // state change.
            case RecyclerView.SCROLL_STATE_SETTLING:
                ImageLoader.getInstance().pause();
                break;
            default:
                ImageLoader.getInstance().resume();
                break;
        }
    }
}
