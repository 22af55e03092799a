/*
 * Confirmation handler that stops a recording. It formats the current time from NtpTimeService as
 * yyyyMMddHHmmss, converts it from local time to UTC, and sends it as the update time for the
 * recording the action handler stored on the screen. The channel and program ids also come from
 * that stored recording.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.DialogInterface;

import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;

class StopPvrConfirmListener implements DialogInterface.OnClickListener {
    final RecordingActionHandler parent;

    StopPvrConfirmListener(final RecordingActionHandler cons) {
        parent = cons;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String stopTime = DateCalendarUtils.formatDate(NtpTimeService.getCurrentTime(), "yyyyMMddHHmmss");
        final String converLocalToUTCDate = DateCalendarUtils.converLocalToUTCDate(stopTime);
        DebugLog.debug(SubPVRActivity.TAG, "currentTime=" + converLocalToUTCDate);
        // The loading dialog stays up until the screen's onUpdatePvrSuccess or onUpdatePvrError
        // callback dismisses it.
        LoadingDialog.showLoading(parent.activity);
        parent.activity.presenter.updatePvr(parent.activity.selectedRecording.getId(), converLocalToUTCDate,

            "2", parent.activity.selectedRecording.getChannelId(), parent.activity.selectedRecording.getProgramId());
    }
}
