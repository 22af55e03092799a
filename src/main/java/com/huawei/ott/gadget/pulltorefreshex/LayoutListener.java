/*
 * Runs once, on the base view's first global layout. It passes the laid-out width and height to
 * setContainerHeight and then unregisters itself.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.view.ViewTreeObserver;

/**
 * On the first layout, sizes the content frame to the laid-out view, then stops listening.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private final PullToRefreshBase<?> base;

    LayoutListener(PullToRefreshBase<?> base)
    {
        this.base = base;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout()
    {
        base.setContainerHeight(base.getWidth(), base.getHeight());
        // Unregistering keeps later layouts from resizing the container again. The older
        // removeGlobalOnLayoutListener name is used, hence the deprecation suppression.
        base.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
