package com.huawei.ott.module.tv.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Tapping refresh only calls getCurrentCategoryId, whose result is ignored here.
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
        fragment.getCurrentCategoryId();
    }
    
}
