/*
 * Confirmation handler that shows loading, then sends updatePvr for the stored recording with the
 * code "2" and the current NTP time as a UTC string.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.DialogInterface;

import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.vpenode.Recording;

class StopRecordingConfirmListener implements DialogInterface.OnClickListener {
    private final RecordingActionHandler2 parentListener;
    private final Recording recording;
    StopRecordingConfirmListener(RecordingActionHandler2 parentListener, Recording recording){
        this.parentListener = parentListener;
        this.recording      = recording;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog.showLoading(parentListener.fragment.getActivity());
        long curTime = NtpTimeService.getCurrentTime();
        // The time is formatted as yyyyMMddHHmmss in local time first, because
        // converLocalToUTCDate takes that string and converts it to UTC.
        String utc = DateCalendarUtils.formatDate(curTime, "yyyyMMddHHmmss");
        utc = DateCalendarUtils.converLocalToUTCDate(utc);
        parentListener.fragment.pvrRequestManager.updatePvr(recording.getId(), utc, "2",
                recording.getChannelId(), recording.getProgramId());
    }
}
