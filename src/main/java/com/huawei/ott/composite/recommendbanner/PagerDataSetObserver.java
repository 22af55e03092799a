package com.huawei.ott.composite.recommendbanner;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver
{
    final ViewPager pager;

    PagerDataSetObserver(ViewPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void onChanged()
    {
        // Change and invalidation both go to the same onDataSetChanged() call.
        pager.onDataSetChanged();
    }

    @Override
    public void onInvalidated()
    {
        pager.onDataSetChanged();
    }
}
