/*
 * Shows a category's genres as a horizontally scrolling row of tiles. setData builds a fresh
 * GenreAdapter on every call and attaches it only when there is data. Taps on the adapter's tiles
 * come back through onGenreSelected and are passed on to the caller's GenreClickListener. Image
 * loading follows the view's lifecycle: a scroll listener pauses and resumes the shared
 * ImageLoader, detaching cancels pending image tasks in the row, and reattaching rebinds the
 * items.
 */
package com.huawei.ott.composite.horizontalGenreScrollView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.horizontalScrollPosterWall.view.SpacingItemDecoration;
import com.huawei.ott.composite.horizontalScrollPosterWall.view.WallLayoutManager;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.Genre;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HorizontalGenreScrollView extends RelativeLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener, GenreSelectListener {
    private static final String TAG = HorizontalGenreScrollView.class.getSimpleName();
    private int margin;
    private Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private RelativeLayoutExt maskLayout;
    private GenreAdapter adapter;
    private GenreClickListener listener = null;
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).showImageForEmptyUri(R.drawable.common_bg_defaultposter)
            .showImageOnLoading(R.drawable.common_bg_defaultposter).build();

    public HorizontalGenreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This is read before init so that the spacing decoration gets the margin in pixels.
        margin = this.getResources().getDimensionPixelOffset(R.dimen.genere_recycle_margin);
        init();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onClick(View view) {
    }

    private void init() {
        inflater = LayoutInflater.from(context);
        // Inflating with this as root adds the layout as children of this view, so the lookups
        // below search inside it.
        View view = inflater.inflate(R.layout.horizontal_genre_layout, this);

        // genre recyclerview
        recyclerView = (RecyclerView) view.findViewById(R.id.genere_recyclerview_horizontal);

        maskLayout = (RelativeLayoutExt) view.findViewById(R.id.genere_list_vod_mask);
        // setAlpha takes 0 to 255, so 26 makes the mask about 10% opaque.
        maskLayout.getBackground().setAlpha(26);


        LinearLayoutManager wallLayoutManager = new WallLayoutManager(context);
        wallLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(wallLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(margin));
        recyclerView.setOnScrollListener(new ScrollImageLoadListener(this));
    }

    /**
     * The listener is stored before the data check, so it is replaced even when nothing is shown.
     */
    public void  setData(List<Genre> genres, CategoryDetail categoryDetail, GenreClickListener genereClickListener) {
        this.listener = genereClickListener;
        adapter = new GenreAdapter(context);
        // Without genres or a category the row is hidden but keeps its space. The new adapter is
        // not attached, so any adapter set earlier stays on the RecyclerView.
        if (genres == null || genres.isEmpty() || categoryDetail == null) {
            recyclerView.setVisibility(View.INVISIBLE);
            return;
        } else {
            maskLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(genres,categoryDetail);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels only this view's image requests; the shared ImageLoader keeps running.
        cancelImageTasks(recyclerView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            // Rebinds every item after reattaching, since detaching cancelled their image tasks.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Recurses through nested ViewGroups and cancels the display task of every ImageView it finds;
     * other views are ignored.
     */
    private void cancelImageTasks(View view) {
        if (view instanceof ImageView) {
            ImageLoader.getInstance().cancelDisplayTask((ImageView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                cancelImageTasks(group.getChildAt(i));
            }
        }
    }


    @Override
    public void onGenreSelected(String genre, CategoryDetail detail, int position) {
        // Selections are dropped when setData was given a null listener.
        if (listener != null) {
            listener.onGenreClick(genre,detail,position);
        }
    }
}
