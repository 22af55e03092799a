/*
 * Feeds a horizontal RecyclerView with up to eight genre tiles followed by a closing "all" tile.
 * setData and setListener must be called before the list binds, because binding and clicks read
 * the genres, the category and the listener from this adapter. Each bind attaches a
 * GenreItemClickListener that reads these same fields back. Tiles use a fixed default drawable
 * chosen by position.
 */
package com.huawei.ott.composite.horizontalGenreScrollView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.glo.videozone.R;
import com.huawei.ott.composite.horizontalScrollPosterWall.adapter.PosterAdapter;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.Genre;

import java.util.List;

public class GenreAdapter extends RecyclerView.Adapter{
    private static final String TAG = PosterAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    List<Genre> genres;
    CategoryDetail category = null;
    GenreSelectListener listener;
    /**
     * There are nine backgrounds: indices 0 to 7 for genre tiles and 8 for the "all" tile, which
     * matches the largest item count.
     */
    private int[] posterDrawables = {
            R.drawable.video_default_01,R.drawable.video_default_02,
            R.drawable.video_default_03,R.drawable.video_default_04,
            R.drawable.video_default_05,R.drawable.video_default_06,
            R.drawable.video_default_07,R.drawable.video_default_08,
            R.drawable.video_default_09};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((GenreViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGenreViewHolder(viewGroup, i);
    }

    public GenreAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Genre> genres, CategoryDetail category) {
        this.genres = genres;
        this.category = category;
    }

    public void setListener(GenreSelectListener listener) {
        this.listener =  listener;
    }

    // At most eight genres are shown, followed by an "all" item
    @Override
    public int getItemCount() {
        // Null genres give no items. Three genres give 4 items (positions 0 to 2 are genres and 3
        // is "all"). Ten genres give 9, so any genre after the eighth is not shown.
        return genres == null ? 0: genres.size() < 8 ? genres.size() + 1 : 9 ;
    }

    public GenreViewHolder createGenreViewHolder(ViewGroup viewGroup, int i) {
        DebugLog.info(TAG, "onCreateViewHolder");
        View view = inflater.inflate(R.layout.genere_recycleview_item, viewGroup, false);
        GenreViewHolder posterViewHolder = new GenreViewHolder(view);
        posterViewHolder.poster = (ImageViewExt) view.findViewById(R.id.genere_recyclerview_poster);
        posterViewHolder.name = (TextViewExt) view.findViewById(R.id.genere_recyclerview_name);
        posterViewHolder.maskLayout = (RelativeLayoutExt) view.findViewById(R.id.genere_mask_layout);
        // setAlpha takes 0 to 255, so 51 makes each tile's mask background 20% opaque.
        posterViewHolder.maskLayout.getBackground().setAlpha(51);
        return posterViewHolder;
    }

    public void bindViewHolder(GenreViewHolder holder, int position) {
        // A new listener is set on every bind, so a recycled holder clicks with its current
        // position.
        holder.poster.setOnClickListener(new GenreItemClickListener(this,position,holder));
        // Every position but the last is a genre and the last is always "all"; position here is at
        // most 7, which stays within posterDrawables.
        if (position < (getItemCount() - 1) ) {
            if (genres != null) {
                Genre genre = genres.get(position);
                // An empty name leaves the holder's previous text in place.
                if (!TextUtils.isEmpty(genre.getName())) {
                    holder.name.setText(genre.getName());
                }
                holder.poster.setBackgroundResource(posterDrawables[position]);
            }
        } else {
            holder.name.setText(Strings.getInstance().getString(R.string.menu_all));
            holder.poster.setBackgroundResource(posterDrawables[8]);
        }
    }
}
