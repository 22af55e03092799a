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
        // Change and invalidation both go to the same f() call.
        pager.f();
    }

    @Override
    public void onInvalidated()
    {
        pager.f();
    }
}
