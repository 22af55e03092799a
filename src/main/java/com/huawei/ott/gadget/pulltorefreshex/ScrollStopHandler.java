/*
 * Detects when a MyScrollViewOne stops moving. Each message compares the current offset with
 * savedScrollY, a field shared with the view. While they differ, it stores the offset and checks
 * again in 5 ms; once they match, it reports state 0 to the view's listener.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.os.Handler;
import android.os.Message;

/**
 * Checks a MyScrollViewOne a few ms after its last scroll step: while the offset still changes it
 * checks again, once it stands still the view is reported idle (state 0).
 */
class ScrollStopHandler extends Handler
{
    private final MyScrollViewOne view;

    ScrollStopHandler(MyScrollViewOne view)
    {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg)
    {
        int scrollY = view.getScrollY();
        if (scrollY != view.savedScrollY)
        {
            view.savedScrollY = scrollY;
            // Pending checks are dropped first, so only one check is ever queued.
            removeMessages(0);
            sendEmptyMessageDelayed(0, 5);
        }
        else if (null != view.listener)
        {
            view.listener.onScrollStateChanged(view, 0);
        }
    }
}
