/*
 * Click handler for a recording row's right button. It turns the recording's type and status into
 * an action for the adapter's listener, using the recording captured when the row was bound.
 * Series recordings return without reporting anything.
 */
package com.huawei.ott.module.mytv.adapter;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Recording;

class RecordingRightClickListener implements View.OnClickListener
{
    final RecordingAdapter adapter;
    
    final int position;
    
    final Recording recording;

    RecordingRightClickListener(RecordingAdapter adapter, int position, Recording recording)
    {
        this.adapter = adapter;
        this.position = position;
        this.recording = recording;
    }

    @Override
    public void onClick(View v)
    {
        DebugLog.debug(RecordingAdapter.TAG, "onClick of right button,position="
                + position);
        
        // only single recordings (type 3) react to the right button
        if (3 != recording.getType())
        {
            return;
        }
        
        // 修改录制记录
        if (1 == recording.getStatus())
        {
            // Status 1 reports UPDATE and status 0 or 8 reports CHECK. Any other status, such as
            // -1, 2 or 10, does nothing, matching the statuses whose button the adapter hides.
            adapter.listener.onRecordingAction("UPDATE",
                    recording);
        }
        // 查看录制详情
        else if (0 == recording.getStatus()
                || 8 == recording.getStatus())
        {
            adapter.listener
                    .onRecordingAction("CHECK", recording);
        }
        
    }
}
