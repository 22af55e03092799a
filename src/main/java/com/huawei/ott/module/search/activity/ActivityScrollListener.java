/*
 * Drops focus from the search input and hides the keyboard as soon as a list attached to the
 * search activity starts to scroll. Per-frame scroll callbacks are ignored.
 */
package com.huawei.ott.module.search.activity;

import android.widget.AbsListView;

class ActivityScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    ActivityScrollListener(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // A value of 0 is SCROLL_STATE_IDLE, so both touch scrolling and flinging trigger this.
        // The return to idle does not.
        if (i != 0)
        {
            activity.searchInput.clearFocus();
            activity.hideSoftInput();
        }
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    final SearchActivity activity;
}
