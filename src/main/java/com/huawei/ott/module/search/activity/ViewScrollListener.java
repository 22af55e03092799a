/*
 * Takes focus off the search view's input and hides the keyboard as soon as the hot search list
 * starts moving. Scroll progress callbacks are ignored.
 */
package com.huawei.ott.module.search.activity;

import android.widget.AbsListView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ViewScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    ViewScrollListener(SearchView searchview)
    {
        super();
        activity = searchview;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // Any state other than 0, which is SCROLL_STATE_IDLE, counts as movement. This includes
        // touch scrolling and flinging.
        if (i != 0)
        {
            DebugLog.debug("SearchView", "init(), scrollState = " + i);
            activity.searchInput.clearFocus();
            activity.hideSoftInput();
        }
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    final SearchView activity;
}
