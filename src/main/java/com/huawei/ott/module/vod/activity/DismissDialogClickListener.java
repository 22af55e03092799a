/*
 * Closes the shared SharePopup on click, but only while its context activity is not finishing and
 * the popup is still showing.
 */
package com.huawei.ott.module.vod.activity;

import android.app.Activity;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final SharePopup shareDialog;

    DismissDialogClickListener(SharePopup shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        if (null != shareDialog.context && !((Activity) shareDialog.context).isFinishing() && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
