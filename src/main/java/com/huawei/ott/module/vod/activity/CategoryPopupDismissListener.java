package com.huawei.ott.module.vod.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/** Category dropdown dialog listener:
 * hide popup dialog when the category area tapped.
 */
class CategoryPopupDismissListener 
    implements View.OnClickListener
{
    final VodCategoryPopupWindow popup;
    
    CategoryPopupDismissListener(VodCategoryPopupWindow popup)
    {
        this.popup = popup;
    }
    
    /**
     * hide popup dialog when tapped
     */
    public void onClick(View view)
    {
        DebugLog.info("VodCateGoryPopupWindow", "onClick,v.id = " + view.toString());
        
        if (popup.isShowing())
        {
            popup.dismiss();
        }
    }

}
