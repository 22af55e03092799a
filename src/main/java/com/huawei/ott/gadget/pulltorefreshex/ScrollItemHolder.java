/*
 * Plain holder pairing a view with its container, an attached flag and a tag.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.view.View;
import android.view.ViewGroup;

class ScrollItemHolder {
    public View view;
    public ViewGroup container;
    public boolean attached;
    public Object tag;
}
