/*
 * Callback that row click handlers use to report an operation name together with its recording.
 */
package com.huawei.ott.module.mytv.adapter;

import com.huawei.ott.vpe.vpenode.Recording;

public interface RecordingActionListener
{
    public void onRecordingAction(String operate, Recording recording);
}
