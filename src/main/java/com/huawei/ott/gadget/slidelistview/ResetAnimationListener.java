/*
 * When a reset animation ends, refreshes the list's adapter and then tells the list its animation
 * has finished, with no per-item state.
 */
package com.huawei.ott.gadget.slidelistview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ResetAnimationListener extends AnimatorListenerAdapter {
    final SlideListView listView;

    ResetAnimationListener(SlideListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listView.adapter.refresh();
        listView.onAnimationFinished();
    }
}
