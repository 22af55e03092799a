/*
 * When a program strip begins a touch scroll, the strip touched before it, if it is a different
 * one, is scrolled back to its current program. The new strip is then recorded as the owner's
 * lastAdapter, so one touched strip is tracked at a time.
 */
package com.huawei.ott.module.tv.adapter;

import android.widget.ListAdapter;

import com.huawei.ott.gadget.listview.HorizontalListView.OnScrollStateChangedListener;
import com.huawei.ott.gadget.listview.HorizontalListView.OnScrollStateChangedListener.ScrollState;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PadScrollStateListener implements OnScrollStateChangedListener {
    final PadScheduleAdapter owner;

    PadScrollStateListener(PadScheduleAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState, ListAdapter adapter) {
        DebugLog.info("PadScheduleAdapter", "onScrollStateChanged, scrollState=" + scrollState.name() + ",adapter=" + adapter.hashCode());
        // Idle and fling states are ignored; the adapter passed in must be a
        // PadGridModeProgramAdapter.
        if (ScrollState.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            PadGridModeProgramAdapter curAdapater = (PadGridModeProgramAdapter) adapter;
            if (this.owner.lastAdapter != null && this.owner.lastAdapter != curAdapater) {
                this.owner.lastAdapter.scrollToNowProgram();
            }

            this.owner.lastAdapter = curAdapater;
        }

    }
}
