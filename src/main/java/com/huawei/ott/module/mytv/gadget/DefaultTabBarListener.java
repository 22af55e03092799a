/*
 * Fallback TabBarListener that only logs tab changes and button clicks under the tab bar's TAG, so
 * clicks never reach a null listener before setInitData supplies one.
 */
package com.huawei.ott.module.mytv.gadget;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class DefaultTabBarListener implements TabBarListener {

    final PadMyTVDataTabBar tabBar;

    DefaultTabBarListener(PadMyTVDataTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onTabChange(int position) {
        DebugLog.debug(PadMyTVDataTabBar.TAG, "onTabChange(), position: "+position);
    }

    @Override
    public void onTabBarButtonClick(int position) {
        DebugLog.debug(PadMyTVDataTabBar.TAG, "onButtonClick(), button: "+position);
    }
}
