/*
 * Keeps the menu indicators in step with the view pager. Each time a page is selected it clears
 * the indicators and shows the one for the new position. Only onPageSelected acts; the two scroll
 * callbacks are empty.
 */
package com.huawei.ott.module.vod.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/** Page change listener, shows the indicator of the selected page */
class VodDetailPageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final VODDetailActivity activity;
    
    VodDetailPageChangeListener(VODDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int arg0)
    {
        DebugLog.info("VODDetailActivity", "ViewPager.OnPageChangeListener.onPageSelected, position = " + arg0);
        
        activity.hideSelectedIndicators();
        if (arg0 == 0)
        {
            activity.menuSelectedIcon.setVisibility(View.VISIBLE);
        }
        
        // Page 1 shows the recommendations indicator when there are two or fewer fragments, and
        // the episodes indicator otherwise. A null fragments list also shows episodes; for
        // example, 3 fragments on page 1 give episodes.
        if (1 == arg0)
        {
            if (activity.fragments != null && activity.fragments.size() <= 2)
            {
                activity.recommendationsSelectedIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.episodesSelectedIcon.setVisibility(View.VISIBLE);
            }
        }
        
        // Page 2 always maps to recommendations; positions above 2 show no indicator.
        if (2 == arg0)
        {
            activity.recommendationsSelectedIcon.setVisibility(View.VISIBLE);
        }
    }
}
