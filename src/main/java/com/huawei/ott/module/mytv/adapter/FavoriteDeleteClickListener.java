package com.huawei.ott.module.mytv.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * <p>
 * click event's listener, it does nothing but delete the item of the SwipeListView
 * </p>
 * 
 * @see View.OnClickListener
 */
class FavoriteDeleteClickListener implements View.OnClickListener {

    /**
     * Adapter whose swipeDelete removes the row.
     */
    final FavoriteAdapter adapter;

    /**
     * Must be a SwipeListView; the cast in onClick throws otherwise.
     */
    final ViewGroup group;

    /**
     * Position captured at bind time; it can become stale if the list changes before the click.
     */
    final int position;

    /**
     * 
     * <p>
     * constructor function
     * </p>
     * 
     * @param adapter
     * @param group
     * @param position
     */
    FavoriteDeleteClickListener(FavoriteAdapter adapter, ViewGroup group, int position) {

        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DebugLog.debug("FavoriteAdapter", "Favorite item delete onClick.");
        adapter.swipeDelete((SwipeListView) group, position);
    }

}
