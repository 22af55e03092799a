/*
 * Callbacks a banner sends with zero-based page indexes for selection and click.
 */
package com.huawei.ott.gadget.banner;

public interface PageChangeListener {

    void onPageSelected(int selectedIndex);

    void onPageClicked(int clickedIndex);
}
