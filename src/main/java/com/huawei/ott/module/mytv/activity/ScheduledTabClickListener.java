/*
 * Switches the fragment from RECORDED to SCHEDULED: it unchecks the edit toggle, empties the
 * recordings list and has the fragment update its tab state; a click while already on SCHEDULED
 * does nothing.
 */
package com.huawei.ott.module.mytv.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ScheduledTabClickListener implements View.OnClickListener{
    private final RecordingsFragment fragment;
    ScheduledTabClickListener(RecordingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DebugLog.debug(RecordingsFragment.TAG, "Enter onClickListener of scheduledText.");
        if(fragment.currentTab.equals("RECORDED")) {
            fragment.editToggle.setChecked(false);
            fragment.currentTab = "SCHEDULED";
            fragment.recordings.clear();
            fragment.updateTabState();
        }
    }
}
