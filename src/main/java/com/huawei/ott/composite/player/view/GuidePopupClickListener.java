/*
 * Dismisses the given PlayDialog when its content view is clicked, after logging the clicked view;
 * a click while the popup is hidden only logs.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class GuidePopupClickListener implements View.OnClickListener {

    final PlayDialog popup;

    GuidePopupClickListener(PlayDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        DebugLog.info("GuidePopupWindow", "onClick --> v.getId()  =  " + v.toString());
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
