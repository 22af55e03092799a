/*
 * Callback a tab bar can call on a tab click, passing a view, an int and a long.
 */
package com.huawei.ott.gadget.tabbar;

import android.view.View;

public abstract interface OnTabClickListener {
    public abstract void onTabClick(View localView, int paramInt, long paramLong);
}
