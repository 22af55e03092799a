/*
 * Dismisses the owning ActionSheetDialog's inner Dialog on a cancel click; no item listener is
 * called.
 */
package com.huawei.ott.gadget.dialog;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {

    final ActionSheetDialog owner;

    CancelClickListener(ActionSheetDialog actionsheetdialog) {
        owner = actionsheetdialog;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
