/*
 * Runs when an item's slide animation ends: it refreshes the adapter and, if toggleable, flips the
 * item's entry in the list's shared openStates and reports the open or close to the adapter.
 */
package com.huawei.ott.gadget.slidelistview;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CheckAnimationListener extends AnimatorListenerAdapter {
    private final int position;
    private final View view;
    private final int extra;
    private final boolean toggleable;
    private final boolean checkedValue;
    final SlideListView listView;

    public CheckAnimationListener(SlideListView slideListView, View view, boolean paramBoolean1, int position, boolean paramBoolean2, int extra) {
        listView = slideListView;
        this.view = view;
        toggleable = paramBoolean1;
        this.position = position;
        checkedValue = paramBoolean2;
        this.extra = extra;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listView.adapter.refresh();
        if (toggleable) {
            // The flipped value tells which way the item went: true means it has just opened, so
            // the checked value given at construction is passed on and stored.
            boolean value = !listView.openStates.get(position);
            listView.openStates.set(position, value);
            if (value) {
                listView.adapter.onItemOpened(position, checkedValue);
                listView.checkedStates.set(position, checkedValue);
            }
            else {
                // On close, the adapter gets the checked state stored earlier, not the
                // constructor's value.
                listView.adapter.onItemClosed(position, listView.checkedStates.get(position));
            }
        }
        // Only the listener for lastAnimatedPosition reports the batch as finished.
        if (position == listView.lastAnimatedPosition) {
            listView.onAnimationFinished();
        }
    }
}
