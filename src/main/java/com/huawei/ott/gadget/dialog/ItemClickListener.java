/*
 * Ties one action-sheet row to its own listener and 1-based position; a click reports that
 * position first, then dismisses the owning sheet's inner Dialog.
 */
package com.huawei.ott.gadget.dialog;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {

    final OnItemClickListener listener;

    final int index;

    final ActionSheetDialog owner;

    ItemClickListener(ActionSheetDialog actionsheetdialog,
            OnItemClickListener onitemclicklistener, int i) {
        owner = actionsheetdialog;
        listener = onitemclicklistener;
        index = i;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(index);
        owner.dialog.dismiss();
    }
}
