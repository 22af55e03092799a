/*
 * Posted so that the base view requests a new layout after its size or padding changed.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * Lays the view out again after its size changed, so the new padding and content height apply.
 */
class RefreshRunnable implements Runnable
{
    private final PullToRefreshBase<?> base;

    RefreshRunnable(PullToRefreshBase<?> base)
    {
        this.base = base;
    }

    @Override
    public void run()
    {
        base.requestLayout();
    }
}
