package com.huawei.ott.module.tv.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Tapping the arrow beside the title opens or closes the category popup.
 */
class LiveTvRefreshClickListener implements OnClickListener
{
    
    final LiveTVFragment fragment;
    
    LiveTvRefreshClickListener(LiveTVFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.togglePopupWindow();
    }
    
}
