/*
 * Adds scroll-state changes to offset changes. The state codes are 0 idle, 1 dragged and 2 moving
 * after release.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * Told the scroll state of a MyScrollViewOne: 0 idle, 1 dragged by a finger, 2 moving after release.
 */
public interface ScrollStateListener extends ScrollChangedListener
{
    void onScrollStateChanged(MyScrollViewOne view, int scrollState);
}
