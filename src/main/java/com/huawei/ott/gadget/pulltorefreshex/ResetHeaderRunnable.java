/*
 * Posted after the header scrolled back from a refresh. It turns touch interception on again on
 * the base view and sets the header, if there is one, to RESET.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * Runs once the header has scrolled back after a refresh: the header shows its reset state and
 * touches may start a new pull.
 */
class ResetHeaderRunnable implements Runnable
{
    private final PullToRefreshBase<?> base;

    ResetHeaderRunnable(PullToRefreshBase<?> base)
    {
        this.base = base;
    }

    @Override
    public void run()
    {
        base.setInterceptTouchEventEnabled(true);
        if (null != base.headerLayout)
        {
            base.headerLayout.setState(ILoadingLayout.State.RESET);
        }
    }
}
