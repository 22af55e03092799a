/*
 * Each run handles the owner's strip at playBillPos. It redraws that strip when playBillType is 1
 * or the strip is pending, then moves to the next strip 100 ms later. A strip that needs no redraw
 * is skipped with an immediate repost.
 */
package com.huawei.ott.module.tv.adapter;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PlayBillRefreshRunnable implements Runnable {
    final PadScheduleAdapter owner;

    PlayBillRefreshRunnable(PadScheduleAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int totalPlayBillNum = this.owner.programAdapters.size();
        DebugLog.info("PadScheduleAdapter", "notifyPlayBill-->" + this.owner.playBillPos);
        if (this.owner.playBillEnabled && this.owner.playBillPos < totalPlayBillNum) {
            PadGridModeProgramAdapter curAdapter = this.owner.programAdapters.get(this.owner.playBillPos);
            if (this.owner.playBillType == 1 || curAdapter.isPendingRefresh()) {
                DebugLog.info("PadScheduleAdapter", "[refreshPlayBillRunnable]-->curPos = " + this.owner.playBillPos);
                this.owner.programAdapters.get(this.owner.playBillPos).notifyDataSetChanged();
                // After the last strip is redrawn, message 0 is sent 100 ms later instead of a
                // repost, and PadRefreshHandler clears refreshScheduled.
                if (this.owner.playBillPos == this.owner.programAdapters.size() - 1) {
                    this.owner.handler.sendEmptyMessageDelayed(0, 100L);
                } else {
                    this.owner.playBillPos++;
                    this.owner.handler.postDelayed(this, 100L);
                }
            } else if (this.owner.playBillPos == this.owner.programAdapters.size() - 1) {
                this.owner.refreshScheduled = false;
            } else {
                this.owner.playBillPos++;
                this.owner.handler.post(this);
            }
        }

    }
}
