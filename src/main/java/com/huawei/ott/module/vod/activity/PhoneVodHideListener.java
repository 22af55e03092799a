/*
 * Click handler that resets the fragment's search view and then hides its search layout with GONE,
 * so the layout takes no space.
 */
package com.huawei.ott.module.vod.activity;

import android.view.View;

class PhoneVodHideListener 
    implements View.OnClickListener
{
    final PhoneVodMainFragment fragment;
    
    PhoneVodHideListener(PhoneVodMainFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void onClick(View v)
    {   
        fragment.searchView.reset();
        fragment.searchLayout.setVisibility(View.GONE);
    }
}
