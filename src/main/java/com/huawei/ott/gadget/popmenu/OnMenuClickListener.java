/*
 * Callback receiving the zero-based index of the tapped popup menu row.
 */
package com.huawei.ott.gadget.popmenu;

public interface OnMenuClickListener {
    void onMenuClick(int index);
}
