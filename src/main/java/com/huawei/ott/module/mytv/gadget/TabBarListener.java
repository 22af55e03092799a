package com.huawei.ott.module.mytv.gadget;

/**
 * Receives tab position changes and numbered tab-bar button clicks.
 */
public interface TabBarListener {
    void onTabChange(int position);
    
    void onTabBarButtonClick(int position);
}
