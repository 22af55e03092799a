/*
 * Closes the CategoryPopupWindow passed to it when a click arrives: CategoryPopupWindow attaches
 * it to its outer pop_layout view, so a tap on that area dismisses the popup, and only while it is
 * showing.
 */
package com.huawei.ott.module.tv.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class CategoryPopupDismissListener implements OnClickListener
{
    
    final CategoryPopupWindow popupWindow;
    
    CategoryPopupDismissListener(CategoryPopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    public void onClick(View v)
    {
        DebugLog.info("CategoryPopupWindow", "onClick" + ",v.id = " + v.toString());
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
