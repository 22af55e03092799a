/*
 * Starts a header refresh from code. If the base view can be pulled down, it puts it into its
 * refreshing state and scrolls to minus the header's content height, either over the view's
 * smooth-scroll duration or at once.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * Starts a header refresh from code: the refresh state is entered and the header scrolled into
 * view, smoothly or at once.
 */
class StartRefreshRunnable implements Runnable
{
    private final PullToRefreshBase<?> base;

    private final boolean smoothScroll;

    StartRefreshRunnable(PullToRefreshBase<?> base, boolean smoothScroll)
    {
        this.base = base;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void run()
    {
        if (!base.canPullDown())
        {
            return;
        }
        // A missing header gives 0, so the view scrolls to offset 0.
        int headerHeight = null == base.headerLayout ? 0 : base.headerLayout.getContentSize();
        base.startHeaderRefresh();
        // A zero duration makes SmoothScrollRunnable jump straight to the target.
        base.smoothScrollTo(-headerHeight, smoothScroll ? base.getSmoothScrollDuration() : 0, 0);
    }
}
