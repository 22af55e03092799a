/*
 * Swipe list callbacks for the recordings fragment: a row that starts to open first closes any row
 * already open, and a tap on a row's front view goes to the fragment by position.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.gadget.slidelistview.DefaultSwipeListViewListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class SwipeEventListener extends DefaultSwipeListViewListener {
    private final RecordingsFragment fragment;
    SwipeEventListener(RecordingsFragment fragment){
        super();
        this.fragment = fragment;
    }
    @Override
    public void onStartOpen(int position, int action, boolean right) {
        DebugLog.debug(RecordingsFragment.TAG, String.format("onStartOpen %d - action %d", position, action));
        // Closing before this row finishes opening leaves at most one row open at a time.
        fragment.listView.closeOpenedItems();
    }
    @Override
    public void onClickFrontView(int position) {
        DebugLog.debug(RecordingsFragment.TAG, "onClickFrontView,position=" + position);
        fragment.clickAdapterItem(position);
    }
}
