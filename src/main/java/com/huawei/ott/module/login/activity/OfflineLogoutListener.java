/*
 * Handles a button of the offline-login dialog. It logs which button was pressed, dismisses the
 * dialog, and then hands control to the activity's back-press handling.
 */
package com.huawei.ott.module.login.activity;

import android.content.DialogInterface;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class OfflineLogoutListener implements DialogInterface.OnClickListener
{

    private final OfflineLoginActivity activity; // Reference to outer
                                                 // OfflineLoginActivity
                                                 // object

    OfflineLogoutListener(OfflineLoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, final int which)
    {
        DebugLog.info("OfflineLoginActivity", "onClick.which=" + which);
        dialog.dismiss();
        // The button index is only logged, so every button of this dialog leads here.
        activity.onDialogBackPressed();
    }
}
