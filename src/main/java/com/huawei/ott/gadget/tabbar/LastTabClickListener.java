/*
 * Click handler that selects the tab bar's last tab, computing the index from the current tabViews
 * length on each click.
 */
package com.huawei.ott.gadget.tabbar;

import android.view.View;

class LastTabClickListener implements View.OnClickListener {
    final HorizontalScrollTabBar tabBar;

    LastTabClickListener(HorizontalScrollTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(View view) {
        tabBar.selectTab(tabBar.tabViews.length - 1);
    }
}
