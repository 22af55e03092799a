/*
 * Click handler for one category tab of the search activity, bound to a fixed tab index. It
 * switches category, updates the search type and count, and moves the ViewPager to the matching
 * page.
 */
package com.huawei.ott.module.search.activity;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class CategoryTabClickListener
    implements android.view.View.OnClickListener
{

    CategoryTabClickListener(SearchActivity searchactivity, int i)
    {
        super();
        activity = searchactivity;
        tabIndex = i;
    }

    @Override
    public void onClick(View v)
    {
        DebugLog.info("SearchActivity", "onClick,v.id = " + v.toString());
        // Rapid repeat taps and taps on the tab that is already selected are ignored. Re-selecting
        // the current tab changes nothing.
        if (!DealSecondClickUtil.isFastDoubleClick() && tabIndex != activity.categoryIndex)
        {
            activity.highlightCategory(tabIndex);
            activity.categoryIndex = tabIndex;
            String s = "0";
            // Tab 0 maps to "VOD" with vodTotal, and tab 1 maps to "Program" with programTotal.
            // Any other index keeps the old type and shows a count of "0".
            if (tabIndex == 0)
            {
                activity.searchType = "VOD";
                s = activity.vodTotal;
            } else
            if (tabIndex == 1)
            {
                activity.searchType = "Program";
                s = activity.programTotal;
            }
            activity.updateSearchNum(s, activity.searchType);
            // The pager is moved last, after categoryIndex holds the new tab, so the page shown
            // matches the stored index.
            activity.viewPager.setCurrentItem(activity.categoryIndex);
        }
    }

    final SearchActivity activity;
    final int tabIndex;
}
