/*
 * Handles the buttons of a recording-cancel confirmation. Positive shows loading and asks the NPVR
 * controller to delete the current program's recordings by plan, passing extraValue through.
 * Negative only closes the dialog.
 */
package com.huawei.ott.module.tv.activity;

import android.content.DialogInterface;
import android.view.View;

class PvrCancelDialogListener implements DialogInterface.OnClickListener {
    
    final BaseDetailActivity activity;
    final String extraValue;
    
    PvrCancelDialogListener(BaseDetailActivity activity, String extraValue) {
        this.activity = activity;
        this.extraValue = extraValue;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.npvrController.deleteRecordingsByPlan(activity.currentProgram.getPVRTaskId(), activity.currentProgram.getId(), extraValue);
            dialog.dismiss();
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            dialog.dismiss();
            break;
        // Other button values, such as neutral, leave the dialog open.
        default:
            break;
        }
    }
}
