/*
 * Builds a banner that shows posters in an endlessly scrolling gallery above a row of page dots,
 * and reports page selections and clicks to a PageChangeListener. The three-argument constructor
 * inflates the layout, wires the gallery to its adapter and listeners, and sets up the dot grid.
 * setPosterSize then sizes the dots, starts auto-scroll and jumps to a far-out start position,
 * while setAdvData hands image URLs, names and ads to the gallery adapter. The listener classes
 * read posterSize and pageListener directly and reduce gallery positions modulo posterSize, so
 * both must be set through setPosterSize.
 */
package com.huawei.ott.gadget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.glo.videozone.R;
import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import java.util.List;

public class AdsBanner extends FrameLayout {

    private PosterGalleryView gallery;
    private PointAdapter pointAdapter;
    private Context context;
    private GridView pointGrid;
    /**
     * Read by the item click and selection listeners; replaced on every setPosterSize call, even
     * when the size is unchanged.
     */
    PageChangeListener pageListener;
    private PosterGalleryAdapter galleryAdapter;
    private LinearLayout pointLayout;
    // specify the width and spacing of each point.
    private int columnWidth, horizontalSpacing;
    // the total number of posters
    int posterSize = 0;

    public AdsBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ads_banner, this, true);

        initGallery();

        pointLayout = (LinearLayout)findViewById(R.id.point_layout);
        // Hidden until setPosterSize gives the dots a count.
        pointLayout.setVisibility(View.GONE);

        pointGrid = (GridView) findViewById(R.id.point_gridview);
        // Consumes move events so dragging over the dots does not scroll the grid.
        pointGrid.setOnTouchListener(new MoveTouchListener(this));

        // Must run before the grid gets its column width and spacing, because it fills in both
        // values.
        updateSpacing();
        pointGrid.setAdapter(getPointAdapter());
        pointGrid.setColumnWidth(columnWidth);
        pointGrid.setHorizontalSpacing(horizontalSpacing);
        pointGrid.setStretchMode(GridView.NO_STRETCH);
    }

    /**
     * Pads get 7 dp dots with 12 dp gaps, other devices 10 dp dots with no gap; both are then
     * converted to pixels for the grid.
     */
    private void updateSpacing() {
        if (DeviceInfo.isPad()) {
            columnWidth = 7;
            horizontalSpacing = 12;
        } else {
            columnWidth = 10;
            horizontalSpacing = 0;
        }
        columnWidth = DensityUtil.dip2px(context, columnWidth);
        horizontalSpacing = DensityUtil.dip2px(context, horizontalSpacing);
    }

    public AdsBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsBanner(Context context) {
        super(context);
        this.context = context;
    }

    private void initGallery() {
        gallery = (PosterGalleryView) findViewById(R.id.poster_gallery);
        gallery.setSpacing(0);
        gallery.setFocusable(true);
        gallery.setOnItemClickListener(new ItemClickListener(this));
        gallery.setOnItemSelectedListener(new ItemSelectedListener(this));
        gallery.setOnTouchListener(new DisabledTouchListener(this));
        gallery.setAdapter(getGalleryAdapter());
        getGalleryAdapter().setGallery(gallery);
    }

    /**
     * With one poster or none, auto-scroll is not started.
     */
    public void startAutoScroll() {
        if (posterSize > 1) {
            gallery.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        gallery.stopAutoScroll();
    }

    public void setPosterSize(int size, PageChangeListener listener) {
        if (posterSize != size) {
            posterSize = size;
            // pointAdapter is set by the three-argument constructor through getPointAdapter;
            // setCount rebuilds the dots and resets the selection to dot 0.
            pointAdapter.setCount(size);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pointGrid.getLayoutParams();
            // Width covers size columns and size-1 gaps: on a pad at one pixel per dp, 3 dots give
            // (12+7)*3-12 = 45.
            params.width = (horizontalSpacing + columnWidth) * size - horizontalSpacing;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            pointGrid.setLayoutParams(params);
            pointGrid.setNumColumns(size);
            pointLayout.setVisibility(View.VISIBLE);
           
            this.startAutoScroll();
    
            // start far from position 0 so the gallery can also be scrolled backwards
            gallery.setSelection(posterSize * 100);
            // Marks the first dot active, matching position posterSize*100, whose remainder modulo
            // posterSize is 0 (5 posters: 500 % 5 = 0).
            getPointAdapter().select(0);
        }
        pageListener = listener;

    }

    /**
     * Passes the data straight to the gallery adapter, which redraws; galleryAdapter is created by
     * the constructor through initGallery.
     */
    public void setAdvData(SparseArray<String> urlMap, SparseArray<String> nameMap, List<AdvItem> advItemList) {
        galleryAdapter.setData(urlMap, nameMap, advItemList);
    }

    /**
     * Created lazily with the current posterSize; package-private so ItemSelectedListener can move
     * the active dot.
     */
    final PointAdapter getPointAdapter() {
        if (null == pointAdapter) {
            pointAdapter = new PointAdapter(context, posterSize, false);
        }
        return pointAdapter;
    }

    private PosterGalleryAdapter getGalleryAdapter() {
        if (null == galleryAdapter) {
            galleryAdapter = new PosterGalleryAdapter(context);
        }
        return galleryAdapter;
    }

    public PosterGalleryView getmGalleryView() {
        return gallery;
    }

}
