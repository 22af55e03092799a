/*
 * Handles the buttons of a recording-update confirmation. Positive calls the NPVR controller's
 * updatePvr with the current program's PVR task, the current NTP time as UTC text, the fixed value
 * "2", extraValue and the program ID. Negative only closes the dialog.
 */
package com.huawei.ott.module.tv.activity;

import android.content.DialogInterface;
import android.view.View;

import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;

class PvrUpdateDialogListener implements DialogInterface.OnClickListener {
    
    final BaseDetailActivity activity;
    final String extraValue;
    
    PvrUpdateDialogListener(BaseDetailActivity activity, String extraValue) {
        this.activity = activity;
        this.extraValue = extraValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            // The time comes from the NTP service rather than the device clock and is converted to
            // a UTC string.
            String nowTime = DateCalendarUtils.converToUTC(NtpTimeService.getCurrentTime());
            // The loading view is shown here. The controller's result path is expected to hide it
            // again.
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.npvrController.updatePvr(activity.currentProgram.getPVRTaskId(), nowTime, "2", extraValue, activity.currentProgram.getId());
            dialog.dismiss();
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            dialog.dismiss();
            break;
        // Any other button does nothing.
        default:
            break;
        }
    }
    
}
