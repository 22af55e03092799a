/*
 * Banner widget that inflates a layout with a PosterGallery pager and a grid of indicator points
 * and keeps the two in step: each page selection selects point position % pointCount and notifies
 * the PointSelectListener. Callers give the point count through setPosterSize and the data through
 * setPosterData; both jump the pager to pointCount * 100, so the endless PosterAdapter starts far
 * from zero with room to move either way. Both also try to start auto-scrolling, which needs more
 * than one point.
 */
package com.huawei.ott.composite.recommendbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.banner.PointAdapter;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

/**
 * Recommend Ads Banner.
 */
public class RecommendAdsBanner extends FrameLayout implements
        PagerPageChangeListener
{

    private PosterGallery posterGallery;

    private PosterAdapter galleryAdapter;

    private GridView pointGridView;

    private PointAdapter pointAdapter;

    /**
     * Number of posters; it sizes the point grid and drives the modulo in onPageSelected, and
     * stays 0 until setPosterSize.
     */
    private int pointCount = 0;

    private Context context;

    private LinearLayout pointLayout;

    private PointSelectListener pointSelectListener;

    private int columnWidth;

    private int horizontalSpacing;

    /**
     * Last point index reported to the listener, or the value given to setPosition.
     */
    private int currentPosition = 0;

    private boolean scrollEnabled = false;

    private RelativeLayoutExt bannerLayout;

    /**
     * Set true by startAutoScroll and false by stopAutoScroll or when the user starts dragging.
     */
    private boolean autoScrolling = false;

    public RecommendAdsBanner(Context context)
    {
        super(context);
    }

    public RecommendAdsBanner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View bannerView = inflater.inflate(R.layout.home_banner, this, true);

        pointLayout = (LinearLayout) bannerView
                .findViewById(R.id.recm_point_layout);
        bannerLayout = (RelativeLayoutExt) bannerView
                .findViewById(R.id.recommend_banner_layout);
        pointGridView = (GridView) bannerView
                .findViewById(R.id.recm_point_gridview);
        pointGridView.setOnTouchListener(new BannerTouchListener(this));
        posterGallery = (PosterGallery) bannerView
                .findViewById(R.id.poster_viewpager);

        initSize();
        initGallery();
        // getGalleryAdapter creates the adapter only here, after posterGallery has been found,
        // because the adapter keeps that gallery reference.
        posterGallery.setAdapter(getGalleryAdapter());
        pointGridView.setAdapter(getPointAdapter());
        pointGridView.setColumnWidth(columnWidth);
        pointGridView.setHorizontalSpacing(horizontalSpacing);
        // 2 - 1 is 1, the value of GridView.STRETCH_SPACING.
        pointGridView.setStretchMode(2 - 1);
    }

    public View getRecommendMask()
    {
        return galleryAdapter.getMaskView();
    }

    public View getBlurImageView()
    {
        return galleryAdapter.getBlurView();
    }

    public View getBannerName()
    {
        return galleryAdapter.getNameView();
    }

    public View getBannerDetail()
    {
        return galleryAdapter.getDetailView();
    }

    /**
     * Point column width and spacing in dp, 7 and 12 on pads or 8 and 6 otherwise, then converted
     * to pixels through DensityUtil.dip2px.
     */
    private void initSize()
    {

        if (DeviceInfo.isPad())
        {
            columnWidth = 7;
            horizontalSpacing = 12;
        }
        else
        {
            columnWidth = 8;
            horizontalSpacing = 6;
        }

        columnWidth = DensityUtil.dip2px(context, columnWidth);
        horizontalSpacing = DensityUtil.dip2px(context, horizontalSpacing);
    }

    private void initGallery()
    {
        posterGallery.setFocusable(true);
        posterGallery.setPageTransformer();

        // use a scroller with a custom scroll duration
        DurationScroller scroller = new DurationScroller(getContext());
        scroller.setDuration(6000);
        posterGallery.setmScroller(scroller);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    /**
     * The page is selected
     * 
     */
    @Override
    public void onPageSelected(int i)
    {
        DebugLog.info("onPageSelected", "onPageSelected()");

        // Returning while the count is 0 avoids a modulo by zero before setPosterSize has run.
        if (pointCount == 0)
        {
            return;
        }

        // Maps the virtual page to a point, e.g. page 503 with 5 points selects point 3;
        // currentPosition changes only when a listener is set.
        getPointAdapter().select(i % pointCount);
        if (pointSelectListener != null)
        {
            pointSelectListener.onPointSelected(i % pointCount);
            currentPosition = i % pointCount;
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
        DebugLog.info("onPageScrollStateChanged",
                "onPageScrollStateChanged(): " + arg0);

        // Only the dragging state is handled; settling or idle leave autoScrolling as it is.
        if (arg0 == 1) // 1: the user is dragging
        {
            autoScrolling = false;
        }

    }
    
    /**
     * 根据数值开启或停止自动滚动
     * @param value
     */
    public void setAutoScroll(int value)
    {
        // Values below 20 start auto-scroll and 20 or more stop it; setBannerView hides views only
        // above 20, so a value of 20 stops scrolling but keeps the banner views shown.
        if(value<20)
        {
            startAutoScroll();
        }
        else
        {
            stopAutoScroll();
        }
        
    }
    
    /**
     * 开始自动滚动
     */
    public void startAutoScroll()
    {
        // With zero or one poster nothing is scheduled and autoScrolling is left unchanged.
        if (pointCount <= 1)
        {
            return;
        }

        posterGallery.startAutoScroll();
        autoScrolling = true;
    
    }
    
    /**
     * 停止自动滚动
     */
    public void stopAutoScroll()
    {
        posterGallery.stopAutoScroll();
        autoScrolling = false;
    }


    /**
     * Set the banner parameters
     * 
     * @param size
     * @param selectlistener
     */
    public void setPosterSize(int size, PointSelectListener selectlistener)
    {
        // The grid is rebuilt only when the count changes; the listener, the selection call and
        // auto-scroll still run on every call.
        if (pointCount != size)
        {
            pointCount = size;
            pointAdapter.setCount(size);
            ViewGroup.LayoutParams lp = pointGridView.getLayoutParams();

            // Width of size columns with spacing only between them, e.g. 3 points of 16 px with 12
            // px spacing gives 3 * 28 - 12 = 72 px.
            int gridviewWidth = (columnWidth + horizontalSpacing) * size
                    - horizontalSpacing;
            lp.width = gridviewWidth;
            lp.height = LayoutParams.WRAP_CONTENT;
            pointGridView.setLayoutParams(lp);
            pointGridView.setNumColumns(size);
            pointLayout.setVisibility(VISIBLE);

            getPointAdapter().select(0);
            // Starting at pointCount * 100 leaves 100 full cycles of pages behind the start, and
            // that page maps to point 0.
            posterGallery.setCurrentItem(pointCount * 100);
        }
        pointSelectListener = selectlistener;
        // Called directly so the listener hears of point 0 even when the pager position did not
        // change.
        onPageSelected(pointCount * 100);
        startAutoScroll();
    }

    public void setPosterData(SparseArray<String> imageUrls,
            SparseArray<String> title, SparseArray<String> category,
            SparseArray<String> viewCounts, BitmapCallback callback)
    {
        // Setting the adapter again makes the pager rebuild its pages from the new data; the jump
        // then goes to pointCount * 100, which is 0 if setPosterSize has not run yet.
        galleryAdapter.setData(imageUrls, title, category, viewCounts,callback);

        posterGallery.setAdapter(galleryAdapter);
        posterGallery.setCurrentItem(pointCount * 100);
        // The page listener is registered only here, so page selections reach onPageSelected only
        // after setPosterData.
        posterGallery.setOnPageChangeListener(RecommendAdsBanner.this);
        startAutoScroll();
    }
    
    /**
     * Created with the pointCount current at the first call; later counts reach it through
     * setCount in setPosterSize.
     */
    private PointAdapter getPointAdapter()
    {
        if (pointAdapter == null)
        {
            pointAdapter = new PointAdapter(context, pointCount, false);
        }
        return pointAdapter;
    }

    public PosterAdapter getGalleryAdapter()
    {
        if (galleryAdapter == null)
        {
            galleryAdapter = new PosterAdapter(context, posterGallery);
        }
        return galleryAdapter;
    }

    public void refreshGallery()
    {
        galleryAdapter.notifyDataSetChanged();
    }

    /********************************************************************
     * function : set the current position of RecommendAdBanner
     *            input : position
     *********************************************************************/
    public void setPosition(int post)
    {
        // Changes the stored point index without moving the pager.
        currentPosition = post;
    }

    /********************************************************************
     * function : get the current position of RecommendAdBanner
     *            return : currentPostion
     *********************************************************************/
    public int getPosition()
    {
        return currentPosition;
    }

    public void setBannerView(int tag)
    {
        // Above 20, the point grid and, when both exist, the current page's name and detail views
        // are hidden; otherwise they are shown. Name and detail are looked up on the current page
        // only, so other pages keep their visibility.
        if (tag > 20)
        {
            pointGridView.setVisibility(View.INVISIBLE);
            if (getBannerName() != null && getBannerDetail() != null)
            {
                getBannerName().setVisibility(View.INVISIBLE);
                getBannerDetail().setVisibility(View.INVISIBLE);
            }

        }
        else
        {
            if (getBannerName() != null && getBannerDetail() != null)
            {
                getBannerName().setVisibility(View.VISIBLE);
                getBannerDetail().setVisibility(View.VISIBLE);
            }
            pointGridView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * @param visibility
     */
    public void setPosterBannerView(int visibility)
    {
        if(bannerLayout!=null)
        {
            bannerLayout.setVisibility(visibility);
        }
    }
    
    public int getPosterBannerView()
    {
        return bannerLayout.getVisibility();
    }

    public ViewPager getPosterGallery()
    {
        return posterGallery;
    }

    public Bitmap getCurrentBitmap()
    {
        return galleryAdapter.getCurrentBitmap();
    }
}
