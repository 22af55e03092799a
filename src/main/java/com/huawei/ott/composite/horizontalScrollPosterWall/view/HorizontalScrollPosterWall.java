/*
 * A titled, horizontally scrolling poster strip built on RelativeLayout. The constructor inflates
 * the layout and wires up a horizontal layout manager, a spacing decoration and a scroll listener
 * that throttles image loading. setData fills the strip through a new PosterAdapter, or hides it
 * when the list is empty. Poster taps travel from PosterClickListener through onPosterClick to the
 * PosterWallClickListener given to setData, and a title tap opens the category list screen via
 * SpecialTopicClickListener. Attaching to a window refreshes the adapter, and detaching cancels
 * pending image loads in the strip.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.composite.horizontalScrollPosterWall.adapter.PosterAdapter;
import com.huawei.ott.composite.horizontalScrollPosterWall.adapter.PosterClickCallback;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

public class HorizontalScrollPosterWall extends RelativeLayout
    implements OnClickListener, OnItemClickListener, PosterClickCallback {

    private static final String TAG = HorizontalScrollPosterWall.class.getSimpleName();

    private RecyclerView recyclerView;
    private RelativeLayoutExt titleLayout;
    private RelativeLayoutExt maskLayout;
    private TextView titleText;
    private ImageViewExt viewAllArrow;
    private LayoutInflater inflater;
    /**
     * Field initialisers run after the RelativeLayout super constructor, so getResources already
     * works here. The offset becomes the right-hand gap after each poster.
     */
    private int spacing = getResources().getDimensionPixelOffset(R.dimen.recycle_margin);
    private PosterAdapter adapter;

    /**
     * Package-visible so SpecialTopicClickListener can read the special-topic category id and
     * start an activity from context.
     */
    SessionService sessionService;
    Context context;

    /**
     * Stays null until setData is called, and onPosterClick drops taps while it is null.
     */
    private PosterWallClickListener clickCallback = null;

    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true).cacheOnDisk(true)
        .showImageForEmptyUri(R.drawable.common_bg_defaultposter)
        .showImageOnLoading(R.drawable.common_bg_defaultposter)
        .build();
    
    public HorizontalScrollPosterWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        // Inflating with this view as the root places the layout's views directly inside the wall,
        // so the later findViewById calls on this view find them.
        View root = inflater.inflate(R.layout.posterlist_layout, this);
        
        recyclerView = (RecyclerView) root.findViewById(R.id.posterlist_vod_recyclerview);
        LinearLayoutManager wallLayout = new WallLayoutManager(context);
        wallLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        
        recyclerView.setLayoutManager(wallLayout);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        
        titleText = (TextViewExt) findViewById(R.id.posterlist_vod_name);

        viewAllArrow = (ImageViewExt) findViewById(R.id.posterlist_vod_arrow);
        titleLayout = (RelativeLayoutExt) findViewById(R.id.posterlist_vod_title);
        maskLayout = (RelativeLayoutExt) findViewById(R.id.poster_list_vod_mask);
        // An alpha of 26 out of 255 leaves the title mask about one tenth opaque.
        maskLayout.getBackground().setAlpha(26);

        recyclerView.setOnScrollListener(new WallScrollListener(this));
        // Read by SpecialTopicClickListener when the title is tapped.
        sessionService = SessionService.getInstance();
    }

    /**
     * Each call builds a fresh adapter, so earlier posters are replaced rather than merged. With a
     * null or empty list, the arrow and strip become INVISIBLE and keep their space, while the
     * title and mask keep their earlier visibility.
     */
    public void setData(String categoryTitle, List<CategoryDetail> categoryList, PosterWallClickListener clickCallback) {
        this.clickCallback = clickCallback;
        adapter = new PosterAdapter(context);
        
        if (categoryList != null && !categoryList.isEmpty()) {
            titleLayout.setVisibility(View.VISIBLE);
            maskLayout.setVisibility(View.VISIBLE);
            // The title is set only when it is non-empty. Upper-casing with Locale.US keeps the
            // result independent of the device locale.
            if (!TextUtils.isEmpty(categoryTitle)) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(categoryTitle.toUpperCase(Locale.US));
            }
            viewAllArrow.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setCategories(categoryList);
            // The wall registers itself so that taps pass through onPosterClick, which checks for
            // a null listener.
            adapter.setClickCallback(this);
            recyclerView.setAdapter(adapter);
            // The title becomes clickable only when there is data to show.
            titleLayout.setOnClickListener(new SpecialTopicClickListener(this));
        } else {
            viewAllArrow.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }

    }


    public ImageViewExt getViewAll() {
        return viewAllArrow;
    }

    /**
     * Returns null before the first setData call.
     */
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return adapter;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds every row after the view is re-attached. The adapter is null until setData has
        // run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels only the image loads of this wall's own image views; the shared ImageLoader
        // keeps serving every other view.
        cancelImageLoads(recyclerView);
    }

    /**
     * Walks the view tree depth-first and cancels the display task of each ImageView it finds. For
     * example, attached rows holding one poster image each yield one cancellation per row.
     */
    private void cancelImageLoads(View view) {
        if (view instanceof ImageView) {
            ImageLoader.getInstance().cancelDisplayTask((ImageView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                cancelImageLoads(group.getChildAt(i));
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        
    }

    /**
     * Forwards the tap to the listener given to setData. The position is the holder's layout
     * position, supplied by PosterClickListener.
     */
    @Override
    public void onPosterClick(CategoryDetail category, int position) {
        if (clickCallback != null) {
            clickCallback.onPosterClick(category, position);
        }
    }

}
