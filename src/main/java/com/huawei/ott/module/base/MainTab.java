/*
 * Pairs a fixed description of a bottom-bar tab (its id and resource ids) with a fragment slot
 * that can be set later; getFragment returns null until setFragment is called.
 */
package com.huawei.ott.module.base;

/**
 * One tab of the main screen's bottom bar: its id, its two icons, its name and the fragment that
 * shows its content once it has been created.
 */
public class MainTab {

    private final TabId tabId;

    private final int normalIconResId;

    private final int selectedIconResId;

    private final int nameResId;

    /**
     * The only mutable field. It stays null until setFragment is called, so callers must check it
     * before use.
     */
    private BaseFragment fragment;

    public MainTab(TabId tabId, int normalIconResId, int selectedIconResId, int nameResId) {
        this.tabId = tabId;
        this.normalIconResId = normalIconResId;
        this.selectedIconResId = selectedIconResId;
        this.nameResId = nameResId;
    }

    public TabId getTabId() {
        return tabId;
    }

    public int getNormalIconResId() {
        return normalIconResId;
    }

    public int getSelectedIconResId() {
        return selectedIconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
