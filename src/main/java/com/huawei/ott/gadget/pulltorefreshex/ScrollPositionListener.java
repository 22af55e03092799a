/*
 * Callback that receives the vertical scroll offset of a MyScrollViewOne.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * Told the vertical scroll offset of a MyScrollViewOne while it is touched and until it settles.
 */
public interface ScrollPositionListener
{
    void onScroll(int scrollY);
}
