/*
 * Takes a message whose arg1 is a tab index and scrolls the tab bar's scroll view to centre that
 * tab on screen. The first scroll jumps, later ones animate, and the shared firstScroll flag is
 * cleared after the first.
 */
package com.huawei.ott.gadget.tabbar;

import android.os.Handler;
import android.os.Message;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

class TabScrollHandler extends Handler {
    final HorizontalScrollTabBar tabBar;

    TabScrollHandler(HorizontalScrollTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.arg1;
        DebugLog.info(HorizontalScrollTabBar.TAG, "handleMessage()" + i + "scrollView.getLeft():" + tabBar.scrollView.getLeft());
        int j = tabBar.tabViews[i].getLeft();
        // scroll so that the tab's centre lines up with the centre of the screen
        int k = tabBar.tabViews[i].getMeasuredWidth() / 2 + j - (DensityUtil.getScreenWidth(tabBar.context) / 2 - tabBar.scrollView.getLeft());
        // With a 1080 px screen, scroll view left 0, tab left 600 and width 200, k = 100 + 600 -
        // 540 = 160.
        if (tabBar.firstScroll) {
            tabBar.scrollView.scrollTo(k, 0);
            tabBar.firstScroll = false;
        }
        else {
            tabBar.scrollView.smoothScrollTo(k, 0);
        }
    }
}
