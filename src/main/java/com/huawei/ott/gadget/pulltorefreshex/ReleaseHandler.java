/*
 * Started when the finger is lifted from a MyScrollViewOne. While the scroll offset keeps changing
 * it re-sends itself every 5 ms and reports each offset to the view's scroll listener. It shares
 * currentScrollY with the view.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.os.Handler;
import android.os.Message;

/**
 * After the finger is lifted, keeps reporting the offset of a MyScrollViewOne to its position
 * listener until the view stops moving.
 */
class ReleaseHandler extends Handler
{
    private final MyScrollViewOne view;

    ReleaseHandler(MyScrollViewOne view)
    {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg)
    {
        int scrollY = view.getScrollY();
        // Compares the offset with the one stored at the last check. While they differ it stores
        // the new offset and checks again in 5 ms. The listener is called on every check,
        // including the final one where the offset has stopped changing.
        if (view.currentScrollY != scrollY)
        {
            view.currentScrollY = scrollY;
            sendMessageDelayed(obtainMessage(), 5);
        }
        if (null != view.scrollListener)
        {
            view.scrollListener.onScroll(scrollY);
        }
    }
}
