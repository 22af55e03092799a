/*
 * Handles a click on one period item: it highlights the item in the popup, then reports the filter
 * text and its list index to the popup's listener.
 */
package com.huawei.ott.composite.filter;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class FilterItemClickListener2 implements View.OnClickListener{
    final PurchaseFilterPopWindow popup;
    final String filter;
    final int itemIndex;

    FilterItemClickListener2(PurchaseFilterPopWindow popupWin, String filter, int itemIndex){
        this.popup = popupWin;
        this.filter = filter;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        popup.selectItem(v, filter);
        DebugLog.info("PurchaseFilterPopWindow", "filter :" + filter +" itemIndex :"+itemIndex);
        // The popup stays open after a selection, and the popup's listener must be non-null here.
        popup.listener.onPeriodSelected(filter,itemIndex);
    }
}
