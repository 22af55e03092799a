/*
 * Click handler that selects the first tab, at index 0, of its tab bar, whichever view was
 * clicked.
 */
package com.huawei.ott.gadget.tabbar;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final HorizontalScrollTabBar tabBar;

    FirstTabClickListener(HorizontalScrollTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(View view) {
        tabBar.selectTab(0);
    }
}
