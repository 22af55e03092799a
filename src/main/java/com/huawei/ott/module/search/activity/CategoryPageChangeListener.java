/*
 * Keeps the search activity's category state in step with the page the ViewPager shows. Each
 * selection updates the highlighted tab, the stored category index, the search type and the result
 * count shown. The two scroll callbacks only log.
 */
package com.huawei.ott.module.search.activity;

import android.support.v4.view.ViewPager;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class CategoryPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    CategoryPageChangeListener(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
        DebugLog.debug("SearchActivity", "onPageScrollStateChanged(),state:" + i);
    }

    @Override
    public void onPageScrolled(int i, float f, int k)
    {
        DebugLog.debug("SearchActivity", "onPageScrolled(),position:" + i);
    }

    @Override
    public void onPageSelected(int i)
    {
        DebugLog.debug("SearchActivity", "onPageSelected(),position:" + i);
        // Both the highlight and categoryIndex change before the count is updated, so anything
        // read later sees the new page.
        activity.highlightCategory(i);
        activity.categoryIndex = i;
        // Only pages 0 and 1 are mapped. For example, selecting page 1 sets searchType to
        // "Program" and shows programTotal. A page index of 2 would keep the previous searchType
        // and show "0".
        String s = "0";
        if (i == 0)
        {
            activity.searchType = "VOD";
            s = activity.vodTotal;
        } else
        if (i == 1)
        {
            activity.searchType = "Program";
            s = activity.programTotal;
        }
        activity.updateSearchNum(s, activity.searchType);
    }

    final SearchActivity activity;
}
