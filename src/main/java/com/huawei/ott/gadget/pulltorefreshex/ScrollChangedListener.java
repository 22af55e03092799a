/*
 * Callback told each time a scroll view's offset changes.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * Told each time a scroll view's offset changes.
 */
public interface ScrollChangedListener
{
    void onScrollChanged();
}
