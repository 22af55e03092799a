/*
 * Closes the filter popup when the empty area is clicked, and does nothing if the popup is already
 * hidden.
 */
package com.huawei.ott.composite.filter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PurchaseFilterPopWindow popup;

    DismissClickListener(PurchaseFilterPopWindow popupWin) {
        this.popup = popupWin;
    }

    @Override
    public void onClick(View v) {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
