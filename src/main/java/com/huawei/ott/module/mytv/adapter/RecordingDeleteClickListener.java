/*
 * Click handler for a row's delete text. It logs the position and reports DELETE to the adapter's
 * listener, with the recording captured at bind time.
 */
package com.huawei.ott.module.mytv.adapter;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Recording;

class RecordingDeleteClickListener implements View.OnClickListener
{
    final RecordingAdapter adapter;
    
    final int position;
    
    final Recording recording;
    
    RecordingDeleteClickListener(RecordingAdapter adapter, int position, Recording recording)
    {
        this.adapter = adapter;
        this.position = position;
        this.recording = recording;
    }
    
    @Override
    public void onClick(View v)
    {
        // The position is only logged; the captured recording is what the listener receives.
        DebugLog.debug(RecordingAdapter.TAG, "onClick of left swipe delete text,position="
                + position);
        adapter.listener
                .onRecordingAction("DELETE", recording);
    }
}
