/*
 * Posted to end a running refresh. The flag fixed at construction picks whether the held view
 * completes the pull-down refresh or the pull-up load.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * Ends a running header refresh or footer load after a delay.
 */
class CompleteRefreshRunnable implements Runnable
{
    private final PullToRefreshBase<?> base;

    private final boolean header;

    CompleteRefreshRunnable(PullToRefreshBase<?> base, boolean header)
    {
        this.base = base;
        this.header = header;
    }

    @Override
    public void run()
    {
        if (header)
        {
            base.onPullDownRefreshComplete();
        }
        else
        {
            base.onPullUpRefreshComplete();
        }
    }
}
