/*
 * Logs the clicked view and dismisses its CustomDialog without calling any dialog listener; it
 * serves the positive button in single-button mode.
 */
package com.huawei.ott.gadget.dialog;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class DismissClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    DismissClickListener(CustomDialog custom_dialog) {
        dialog = custom_dialog;
    }

    @Override
    public void onClick(View view) {
        DebugLog.info("CustomDialog", "onClick, viewId = " + view.toString());
        dialog.dismiss();
    }
}
