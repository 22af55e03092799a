/*
 * Closes the activity's PIN dialog if one is open and resumes suspended playback.
 */
package com.huawei.ott.module.tv.activity;

class PinDismissRunnable implements Runnable {
    
    final BaseDetailActivity activity;
    
    PinDismissRunnable(BaseDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.pinDialog != null) {
            activity.pinDialog.dismiss();
        }
        activity.playerView.resumeAfterSuspend();
    }
}
