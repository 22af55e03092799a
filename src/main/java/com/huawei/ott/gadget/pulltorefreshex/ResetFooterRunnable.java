/*
 * Posted after the footer scrolled back from a load. It turns touch interception on again on the
 * base view and sets the footer, if there is one, to RESET.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * Runs once the footer has scrolled back after loading more: the footer shows its reset state and
 * touches may start a new pull.
 */
class ResetFooterRunnable implements Runnable
{
    private final PullToRefreshBase<?> base;

    ResetFooterRunnable(PullToRefreshBase<?> base)
    {
        this.base = base;
    }

    @Override
    public void run()
    {
        // Interception goes back on first, so new pulls can start even when there is no footer.
        base.setInterceptTouchEventEnabled(true);
        if (null != base.footerLayout)
        {
            base.footerLayout.setState(ILoadingLayout.State.RESET);
        }
    }
}
