/*
 * Pairs a list position with its view and orders these pairs by position.
 */
package com.huawei.ott.gadget.slidelistview;

import android.view.View;

class ItemPosition implements Comparable {
    public int position;
    public View view;
    final SlideListView listView;

    @Override
    public int compareTo(Object another) {
        // Gives other.position minus this.position, so the natural order is descending; for
        // example, this 2 against other 5 gives 3, placing 5 before 2.
        return distanceTo((ItemPosition) another);
    }

    public ItemPosition(SlideListView paramListView, int paramInt, View paramView) {
        listView = paramListView;
        position = paramInt;
        view = paramView;
    }

    public int distanceTo(ItemPosition para) {
        return para.position - position;
    }
}
