/*
 * Handles a tap on one poster image. It fetches the entry at the position captured when the row
 * was bound and passes it to the adapter's click callback, along with the holder's layout position
 * at the moment of the tap.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class PosterClickListener implements OnClickListener {

    final PosterAdapter adapter;
    final int position;
    final PosterViewHolder holder;

    PosterClickListener(PosterAdapter adapter, int position, PosterViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.clickCallback.onPosterClick(adapter.categories.get(position), holder.getLayoutPosition());
    }

}
