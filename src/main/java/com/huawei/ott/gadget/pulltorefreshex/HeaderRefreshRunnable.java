/*
 * Posted once a pulled header is released. It calls the pull-down callback of the base view's
 * refresh listener, if one is set.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * Tells the refresh listener that the header was released to refresh.
 */
class HeaderRefreshRunnable implements Runnable
{
    /**
     * The field has a raw type so that the generic listener can be called with it; this is the
     * reason for the unchecked suppression.
     */
    private final PullToRefreshBase base;

    HeaderRefreshRunnable(PullToRefreshBase<?> base)
    {
        this.base = base;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run()
    {
        if (null != base.refreshListener)
        {
            base.refreshListener.onPullDownToRefresh(base);
        }
    }
}
