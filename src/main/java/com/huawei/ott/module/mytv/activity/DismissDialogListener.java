/*
 * Dialog button handler that logs the index of the pressed button under an activity tag and then
 * dismisses the dialog it is attached to.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.DialogInterface;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AddProfileActivity addProfileActivity;

    DismissDialogListener(final AddProfileActivity outerClass) {
        addProfileActivity = outerClass;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.info("AddProfileActivity", "onClick.continues=" + which);
        dialog.dismiss();
    }
}
