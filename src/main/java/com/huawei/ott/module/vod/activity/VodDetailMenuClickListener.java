/*
 * Click handler for one detail menu title. It clears the selection indicators, shows the indicator
 * under the tapped title, and moves the activity's view pager to the page index fixed at
 * construction.
 */
package com.huawei.ott.module.vod.activity;

import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 
 * Menu Click Listener
 * 
 */
class VodDetailMenuClickListener implements View.OnClickListener
{
    final VODDetailActivity activity;
    
    /**
     * Page index passed to setCurrentItem. It is not derived from the view id, so it has to match
     * the title the listener is attached to.
     */
    final int index;

    VodDetailMenuClickListener(VODDetailActivity activity, int pos)
    {
        this.activity = activity;
        this.index = pos;
    }

    @Override
    public void onClick(View v)
    {
        DebugLog.info("VODDetailActivity", "MenuClickListener, onclick, ViewId = " + v.toString());
        activity.hideSelectedIndicators();
        
        //show the indicator of the selected menu title
        if (v.getId() == R.id.vod_detail_menu_title)
        {
            activity.menuSelectedIcon.setVisibility(View.VISIBLE);
        }
        
        if (v.getId() == R.id.vod_detail_menu_episodes_title)
        {
            activity.episodesSelectedIcon.setVisibility(View.VISIBLE);
        }
        
        if (v.getId() == R.id.vod_detail_menu_recommendations_title) 
        {
            activity.recommendationsSelectedIcon.setVisibility(View.VISIBLE);
        }
        
        activity.viewPager.setCurrentItem(index);
    }
}
