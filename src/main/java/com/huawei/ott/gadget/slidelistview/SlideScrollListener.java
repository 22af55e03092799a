/*
 * Tracks the list's scroll state and position: a touch scroll disables sliding and closes opened
 * items, and once scrolling stops the adapter is refreshed and sliding comes back after 500 ms
 * through ScrollResumeTask. It also fires the adapter's onReachTop and onReachBottom once per
 * arrival, using two flags that re-arm only when the list moves back by one item.
 */
package com.huawei.ott.gadget.slidelistview;

import android.os.Handler;
import android.widget.AbsListView;

public class SlideScrollListener implements AbsListView.OnScrollListener {
    final SlideListView listView;
    private boolean topReached;
    private boolean bottomReached;

    public SlideScrollListener(SlideListView paramListView) {
        listView = paramListView;
        topReached = false;
        bottomReached = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        // State 1 is AbsListView's touch-scroll state; idle (0) and fling (2) leave sliding
        // enabled here.
        listView.setSlideEnabled(paramInt != 1);
        if (listView.hasOpenedItem && paramInt == 1) {
            listView.closeOpenedItems();
        }
        handleScrollState(paramInt);
        // Heights are reset only when idle or flinging, not during a touch scroll.
        if ((paramInt == 0) || (paramInt == 2)) {
            listView.adapter.setHeight();
        }
    }

    public void handleScrollState(int scrollState) {
        if (scrollState == 1) {
            listView.scrolling = true;
            listView.setSlideEnabled(false);
        }
        // Any state other than touch scroll or fling, such as idle, ends scrolling and clears
        // lastAnimatedPosition to -1.
        if ((scrollState != 2) && (scrollState != 1)) {
            listView.scrolling = false;

            listView.lastAnimatedPosition = -1;
            listView.adapter.refresh();
            // re-enable sliding a short while after scrolling has stopped
            new Handler().postDelayed(new ScrollResumeTask(this), 500L);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (topReached) {
            // Re-arms only when the first visible item is exactly 1, so onReachTop fires again
            // only after leaving the top.
            if (firstVisibleItem == 1) {
                topReached = false;
            }
        }
        else if (firstVisibleItem == 0) {
            topReached = true;
            listView.adapter.onReachTop();
        }
        if (bottomReached) {
            // Re-arms only when the visible range ends exactly one item before the end; with 10
            // items, first 0 and count 9 gives 9, which equals 10 - 1.
            if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
                bottomReached = false;
            }
        }
        else if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            bottomReached = true;
            listView.adapter.onReachBottom();
        }
    }
}
