/*
 * Turns pull gestures on PadLiveTvFragment's list into channel queries. Pulling down restarts from
 * page offset 0 and reloads all channels, and pulling up asks for the next page at pageOffset.
 * Both go through the fragment's isLoading flag, which they set here, so at most one load runs at
 * a time.
 */
package com.huawei.ott.module.tv.activity;

import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PadPullRefreshListener implements PullToRefreshListener
{
    final PadLiveTvFragment fragment;
    
    PadPullRefreshListener(PadLiveTvFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        // A pull that arrives while a load is running is ignored, not queued.
        if (!fragment.isLoading)
        {
            fragment.isLoading = true;
            fragment.pageOffset = 0;
            fragment.refreshAllChannels();
        }
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        DebugLog.info("PadLiveTvFragment", "onPullUpToRefresh(), offset:" + fragment.pageOffset
                        + ", pageCount:" + fragment.pageCount);
        // Paging needs a first page loaded (offset not 0), pages left (offset below pageCount) and
        // no load running; e.g. offset 2 with pageCount 2 loads nothing.
        if (fragment.pageOffset < fragment.pageCount && !fragment.isLoading && fragment.pageOffset != 0)
        {
            fragment.isLoading = true;
            fragment.loadOffset = fragment.queryAllChannels(fragment.pageOffset);
            DebugLog.debug("PadLiveTvFragment", "loadMoreData------>");
        }
    }
}
