/*
 * Pull-to-refresh handler for the program result list of the search activity. Pulling down
 * restarts the program search from offset zero. Pulling up cancels the last tracked page request
 * and asks for the next page from the current loaded count.
 */
package com.huawei.ott.module.search.activity;

import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ProgramRefreshListener
    implements PullToRefreshListener
{

    ProgramRefreshListener(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        // Resetting the loaded count to 0 makes the request start from the first result.
        activity.programLoadedCount = 0;
        DebugLog.info("SearchActivity", "onPullDownToRefresh_program");
        activity.searchPresenter.searchPrograms(activity.searchWord, activity.firstPageSize, activity.programLoadedCount, "S");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        DebugLog.info("SearchActivity", "onPullUpToRefresh_program");
        // The id kept from the previous pull-up is cancelled first, so only one page request from
        // this listener stays open. Before any pull-up, the id is 0.
        activity.searchPresenter.cancelTask((long) pageIndex);
        // The search call returns a request id, which is kept so the next pull-up can cancel it.
        pageIndex = activity.searchPresenter.searchPrograms(activity.searchWord, activity.firstPageSize, activity.programLoadedCount, "S");
    }

    /**
     * Id of the last page request made by pull-up. Pull-down requests are not recorded here.
     */
    private int pageIndex;
    final SearchActivity activity;
}
