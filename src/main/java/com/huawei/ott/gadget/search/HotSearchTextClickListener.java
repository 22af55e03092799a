/*
 * Forwards a click on one hot-search item to its owner's OnTVItemClickListener, passing the index
 * stored in the view's tag.
 */
package com.huawei.ott.gadget.search;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class HotSearchTextClickListener implements View.OnClickListener
{
    final HotSearchText owner;
    
    HotSearchTextClickListener(HotSearchText hotSearchText)
    {
        owner = hotSearchText;
    }
    
    @Override
    public void onClick(View v)
    {
        DebugLog.info("HotSearchText", "onClick,v.id = " + v.toString());
        if (owner.onTVItemClickListener != null)
        {
            // The tag is unboxed from the Integer set in setData.
            owner.onTVItemClickListener.onItemClick(v, (Integer) (v.getTag()));
        }
    }
    
}
