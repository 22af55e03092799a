/*
 * Pull-down handler for the pad grid. It queries the recordings of the fragment's current tab
 * again, then clicks the pad bar's edit button and leaves that button disabled; pulling up does
 * nothing.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.gadget.pulltorefreshex.GridViewWithHeaderAndFooter;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class GridRefreshListener implements PullToRefreshListener<GridViewWithHeaderAndFooter> {
    private final RecordingsFragment fragment;
    GridRefreshListener(RecordingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        DebugLog.debug(RecordingsFragment.TAG, "onPullDownToRefresh of Pad tab " + fragment.currentTab);
        // currentTab must be non-null. Any value other than SCHEDULED queries RECORDED.
        if(fragment.currentTab.equals("SCHEDULED")) {
            // Both branches pass -1 and 0, as ListRefreshListener does; only the tab name differs.
            fragment.pvrRequestManager.queryRecording(-1, 0,
                    "SCHEDULED");
        } else {
            fragment.pvrRequestManager.queryRecording(-1, 0, "RECORDED");
        }
        // Button 3 is the edit button of the pad tab bar
        fragment.padTabBar.getButton(3).performClick();
        // The button's own click handler runs first through performClick, and only then is the
        // button disabled.
        fragment.padTabBar.setEditButtonEnable(false);
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {}
}
