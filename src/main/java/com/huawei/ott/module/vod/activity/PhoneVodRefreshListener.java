package com.huawei.ott.module.vod.activity;

import android.view.View;

/** Phone VOD fragment click listener, toggles the popup: */
class PhoneVodRefreshListener 
    implements View.OnClickListener
{
    final PhoneVodMainFragment fragment;
    
    PhoneVodRefreshListener(PhoneVodMainFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void onClick(View v) 
    {
        fragment.togglePopup();
    }
}
