/*
 * Handles a button of the offline-login dialog by logging the button index, closing the dialog and
 * sending the user to the phone main screen through the activity.
 */
package com.huawei.ott.module.login.activity;

import android.content.DialogInterface;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class OfflineRetryListener implements DialogInterface.OnClickListener
{

    private final OfflineLoginActivity activity; // Reference to outer

                                                 // OfflineLoginActivity
                                                 // object

    OfflineRetryListener(OfflineLoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        DebugLog.info("OfflineLoginActivity", "onClick.which=" + which);
        dialog.dismiss();
        // There is no branch on which, so any button of this dialog ends here.
        activity.goToPhoneMain();
    }
}
