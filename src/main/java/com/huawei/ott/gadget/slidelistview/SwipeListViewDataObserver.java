package com.huawei.ott.gadget.slidelistview;

import android.database.DataSetObserver;

/**
 * Refreshes the swipe list view when its adapter data changes.
 */
class SwipeListViewDataObserver extends DataSetObserver
{
    final SwipeListView listView;
    
    SwipeListViewDataObserver(SwipeListView listView2)
    {
        listView = listView2;
    }
    
    @Override
    public void onChanged()
    {
        // The list view's listeners hear of the change before touchListener resets its items.
        super.onChanged();
        listView.onListChanged();
        listView.touchListener.resetItems();
    }
}
