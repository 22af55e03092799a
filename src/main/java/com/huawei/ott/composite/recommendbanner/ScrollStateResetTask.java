/*
 * Deferred task bound to one pager that resets its scroll state and resynchronises its current
 * page in a single run.
 */
package com.huawei.ott.composite.recommendbanner;

class ScrollStateResetTask implements Runnable
{

    final ViewPager pager;

    ScrollStateResetTask(ViewPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void run()
    {
        // Sets scroll state 0 before calling syncCurrentPage().
        pager.setScrollState(0);
        pager.syncCurrentPage();
    }

}
