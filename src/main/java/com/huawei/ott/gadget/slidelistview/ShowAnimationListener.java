/*
 * When a show animation ends, it can close the opened items and slide the stored item, then tells
 * the list the animation finished.
 */
package com.huawei.ott.gadget.slidelistview;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {

    private final View view;
    final SlideListView listView;
    private final boolean animate;
    private final int position;

    public ShowAnimationListener(SlideListView paramListView, View paramView, boolean paramBoolean, int paramInt) {
        listView = paramListView;
        view = paramView;
        animate = paramBoolean;
        position = paramInt;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animate) {
            // Opened items are closed before the stored view is slid at its position.
            listView.closeOpenedItems();
            listView.slideItem(view, position, true);
        }
        // Runs whether or not animate is set, so the list is told the animation ended either way.
        listView.onAnimationFinished();
    }
}
