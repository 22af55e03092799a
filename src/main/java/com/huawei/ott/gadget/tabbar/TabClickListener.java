/*
 * Remembers one tab's index at creation and reports a tap on that tab to the bar's selectTab;
 * setData creates a new set of these listeners each time.
 */
package com.huawei.ott.gadget.tabbar;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final HorizontalScrollTabBar tabBar;
    private final int index;

    TabClickListener(HorizontalScrollTabBar tabBar, int index) {
        this.tabBar = tabBar;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        tabBar.selectTab(index);
    }
}
