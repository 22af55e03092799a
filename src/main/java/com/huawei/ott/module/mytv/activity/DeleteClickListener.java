/*
 * Click handler that, when the fragment holds selected recordings, sends a delete batch to the
 * fragment: the whole recordings list if the adapter's selection type is ALL, otherwise only the
 * selected recordings.
 */
package com.huawei.ott.module.mytv.activity;

import android.view.View;

import com.huawei.ott.module.mytv.adapter.MyTVBaseAdapter.SelectedType;
import com.huawei.ott.module.mytv.util.RecordUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class DeleteClickListener implements View.OnClickListener{
    private final RecordingsFragment fragment;
    DeleteClickListener(RecordingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(RecordUtil.hasRecordings(fragment.selectedRecordings)){
            DebugLog.debug(RecordingsFragment.TAG, "Delete the selected recording data");
            // With ALL, the full list goes out instead of selectedRecordings, so the batch covers
            // every loaded recording even when selectedRecordings holds fewer.
            if(fragment.adapter.getSelectedType() == SelectedType.ALL) {
                fragment.dispatchDeleteRequests(fragment.recordings);
            } else {
                fragment.dispatchDeleteRequests(fragment.selectedRecordings);
            }
        }
    }
}
