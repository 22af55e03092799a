/*
 * Pauses playback and opens a parental-control PIN dialog for one program. It replaces any PIN
 * dialog already shown and records the program's ID as pending.
 */
package com.huawei.ott.module.tv.activity;

import com.huawei.ott.gadget.dialog.PINDialog;
import com.huawei.ott.vpe.vpenode.Program;

class ParentControlPinRunnable implements Runnable {
    
    final BaseDetailActivity activity;
    final Program program;
    
    ParentControlPinRunnable(BaseDetailActivity activity, Program program) {
        this.activity = activity;
        this.program = program;
    }
    
    @Override
    public void run() {
        activity.playerView.pausePlay();
        // The earlier dialog is dismissed before the field is overwritten, so only one PIN dialog
        // stays open.
        if (activity.pinDialog != null) {
            activity.pinDialog.dismiss();
        }
        activity.pendingProgramId = program.getId();
        // actionType 2 together with pendingProgramId tells the activity what to do once the PIN is
        // accepted.
        activity.actionType = 2;
        activity.pinDialog = new PINDialog(activity, PINDialog.Type.PARENT_CONTROL, activity);
        activity.pinDialog.show();
    }
}
