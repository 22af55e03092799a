/*
 * Pull-down handler for the phone list. It closes any swiped rows, queries the current tab's
 * recordings again and makes the other tab unclickable, then enables the parent's edit toggle when
 * the toggle is not checked; pulling up does nothing.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ListRefreshListener implements PullToRefreshListener<SwipeListView> {
    private final RecordingsFragment fragment;
    ListRefreshListener(RecordingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        DebugLog.debug(RecordingsFragment.TAG, "onPullDownToRefresh of tab " + fragment.currentTab);
        // Rows are closed before the query so no row stays swiped open while the list reloads.
        fragment.listView.closeOpenedItems();
        if(fragment.currentTab.equals("SCHEDULED")) {
            fragment.pvrRequestManager.queryRecording(-1, 0,
                    "SCHEDULED");
            // The opposite tab is blocked here and stays unclickable until other code makes it
            // clickable again.
            fragment.recordedTab.setClickable(false);
        } else {
            fragment.pvrRequestManager.queryRecording(-1, 0, "RECORDED");
            fragment.scheduledTab.setClickable(false);
        }
        // getParentFragment must return a MyTVGoFragment, or the cast throws ClassCastException.
        if (!fragment.editToggle.isChecked()) {
            ((MyTVGoFragment) fragment.getParentFragment()).setEditToggleEnabled(true);
        }
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {}
}
