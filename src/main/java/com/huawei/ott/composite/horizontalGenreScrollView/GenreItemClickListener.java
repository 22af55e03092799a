/*
 * Turns a tile tap into a genre selection. Genre tiles report their genre's name, and the last
 * tile reports the localised "all" text. Both also pass the adapter's category.
 */
package com.huawei.ott.composite.horizontalGenreScrollView;

import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;

class GenreItemClickListener implements View.OnClickListener{

    final GenreAdapter adapter;
    final int position;
    final GenreViewHolder holder;

    GenreItemClickListener(GenreAdapter genreAdapter, int index, GenreViewHolder vh){
        this.adapter  = genreAdapter;
        this.position = index;
        this.holder   = vh;
    }

    @Override
    public void onClick(View v) {
        // The bound position picks the name, but the callback gets the holder's live layout
        // position.
        if (position < adapter.getItemCount()-1) {
            adapter.listener.onGenreSelected(adapter.genres.get(position).getName(), adapter.category, holder.getLayoutPosition());
        } else {
            adapter.listener.onGenreSelected(Strings.getInstance().getString(R.string.menu_all), adapter.category, holder.getLayoutPosition());
        }
    }
}
