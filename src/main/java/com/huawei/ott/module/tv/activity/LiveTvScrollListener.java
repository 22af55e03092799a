/*
 * Reschedules LiveTVFragment's live refresh around list scrolling. Each scroll-state change first
 * cancels any pending refreshRunnable and message 257. Once the list settles or flings, the
 * refresh is posted again one second later and the pull-to-refresh view height is reset.
 */
package com.huawei.ott.module.tv.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class LiveTvScrollListener implements OnScrollListener
{
    
    final LiveTVFragment fragment;
    
    LiveTvScrollListener(LiveTVFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Clearing both before anything else means a scroll never leaves a timer that was computed
        // for rows that are no longer visible.
        fragment.scheduleHandler.removeCallbacks(fragment.refreshRunnable);
        fragment.scheduleHandler.removeMessages(257);
        
        DebugLog.info("LiveTVFragment", "scrollState=" + scrollState);
        DebugLog.info("onScrollStateChanged", "onScrollStateChanged" + fragment.listViewInner.getHeight());

        // While the state is touch-scrolling, nothing is posted, so refreshing pauses until the
        // finger lifts.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            int firstVisibleItem = fragment.listViewInner.getFirstVisiblePosition();
            DebugLog.info("LiveTVFragment", "firstVisibleItem=" + firstVisibleItem);
            fragment.scheduleHandler.postDelayed(fragment.refreshRunnable, 1000L);
            fragment.listView.setRefreshViewHeight();
        }
        
    }

    /**
     * Left empty; only state changes drive the refresh.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount)
    {
        
    }

}
