/*
 * Pager adapter that shows a finite set of posters as an endless page sequence. Each virtual
 * position maps to a data entry by modulo; its view is inflated or reused by tag, filled with
 * image, title, category and view count, and added straight to the PosterGallery. Image loads
 * report back through ImageLoadingCallback, which records loaded positions and forwards bitmaps to
 * the BitmapCallback from setData. The remaining getters find the current page through its
 * position tag. Until setData runs, the empty arrays leave pages without text or image.
 */
package com.huawei.ott.composite.recommendbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.module.recommend.util.DrawableBitmapUtil;
import com.huawei.ott.module.recommend.util.GradientDrawableCache;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.Locale;

/**
 * Recommend Ads Banner Adapter.
 * 
 */
public class PosterAdapter extends PagerAdapter
{

    static String TAG = PosterAdapter.class.getSimpleName();

    /**
     * Package-visible because ImageLoadingCallback reads its size; setData replaces it by
     * reference.
     */
    SparseArray<String> imageUrls = new SparseArray<String>();

    private SparseArray<String> titles = new SparseArray<String>();

    private SparseArray<String> categories = new SparseArray<String>();

    private SparseArray<String> viewCounts = new SparseArray<String>();

    private PosterGallery gallery;

    private SparseArray<View> views = new SparseArray<View>();

    Context context;

    /**
     * Replaced on every instantiateItem call, so it always refers to the most recently built page.
     */
    BannerViewHolder holder;

    private String currentImageUrl;

    /**
     * Maps virtual page positions to true once their image has loaded; written by
     * ImageLoadingCallback and read by getCurrentBitmap.
     */
    SparseArray<Boolean> loadedFlags;

    BitmapCallback callback;

    public PosterAdapter(Context context, PosterGallery gallery)
    {
        this.gallery = gallery;
        this.context = context;
        loadedFlags = new SparseArray<Boolean>();
    }

    /**
     * sets the data
     * 
     * @param data
     * @param title
     * @param category
     * @param seesSparse
     * @param callback
     */
    public void setData(SparseArray<String> data, SparseArray<String> title,
            SparseArray<String> category, SparseArray<String> seesSparse,
            BitmapCallback callback)
    {
        // The arrays are stored by reference without notifying the pager;
        // RecommendAdsBanner.setPosterData calls setAdapter right after this so pages are rebuilt
        // from them.
        this.titles = title;
        this.imageUrls = data;
        this.categories = category;
        this.viewCounts = seesSparse;
        this.callback = callback;
    }

    @Override
    public int getCount()
    {
        // An effectively endless count lets the pager keep moving forward; real items repeat every
        // imageUrls.size() pages, e.g. with 4 URLs pages 400, 404 and 408 all show URL 0.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1)
    {
        // Pages are keyed by the view itself, which instantiateItem returns.
        return view == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        DebugLog.info(TAG, "destroyItem position==" + position);
        // The view tracked for this position is dropped from views and removed from gallery rather
        // than from the container argument.
        View view = views.get(position);
        views.remove(position);
        gallery.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // A new holder is built per call; ImageLoadingCallback copies holder.image in its
        // constructor, so the holder has to be filled before that callback is created.
        holder = new BannerViewHolder(this);

        // A view already in the container with this position tag is reused; otherwise one is
        // inflated and tagged with the position, which getCurrentBitmap and the get*View methods
        // search for.
        View view = container.findViewWithTag(position);
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(
                    R.layout.recommend_banner_item, gallery, false);
            view.setTag(position);
        }

        holder.image = (ImageViewExt) view
                .findViewById(R.id.recommend_banner_image);
        holder.name = (TextViewExt) view
                .findViewById(R.id.recommended_banner_name);
        holder.blackMask = (ImageViewExt) view.findViewById(R.id.black_mask);
        holder.category = (TextViewExt) view.findViewById(R.id.banner_categroy);
        holder.genre = (TextViewExt) view.findViewById(R.id.banner_genre);
        holder.genreLayout = (RelativeLayoutExt) view
                .findViewById(R.id.banner_genre_layout);
        holder.categoryLine1Layout = (RelativeLayoutExt) view
                .findViewById(R.id.banner_category_item_line1_layout);
        holder.categoryLine2Layout = (RelativeLayoutExt) view
                .findViewById(R.id.banner_category_item_line2_layout);
        holder.sees = (TextViewExt) view.findViewById(R.id.recommend_banner_sees);
        // Tracked by position so destroyItem can find and remove it.
        views.put(position, view);
        if (imageUrls.size() != 0)
        {
            // Maps the virtual position to a data index, e.g. position 403 with 4 URLs gives index
            // 3.
            int index = position % imageUrls.size();
            DebugLog.info(TAG, "index  : "+index+"position :"+position);
            if (!TextUtils.isEmpty(imageUrls.get(index)))
            {
                this.currentImageUrl = imageUrls.get(position);

                DebugLog.info(TAG, "getView: " + imageUrls.get(index));
                
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisc(true).build();
                // Target size for the load whose result goes to ImageLoadingCallback; the
                // displayImage call below binds the same URL to the image view with memory caching
                // only.
                ImageSize targetSize = new ImageSize(750, 1125); // result Bitmap
                                                                 // will be fit
                                                                 // to this size
                ImageLoadingCallback callback = new ImageLoadingCallback(this,position,index);
                ImageLoader.getInstance().loadImage(imageUrls.get(index),
                        targetSize, options,callback);
                ImageLoader.getInstance()
                .displayImage(
                        imageUrls.get(index), holder.image,
                        new DisplayImageOptions.Builder()
                                .cacheInMemory(true).build());
                // The black mask gets its gradient from GradientDrawableCache only on pages whose
                // image URL is not empty.
                holder.blackMask.setBackgroundDrawable(GradientDrawableCache
                        .getGradientDrawable(R.color.C56, 2,
                                48, 0.6f));
            }
        }

        if (titles.size() != 0)
        {
            // Titles cycle on their own modulus, so arrays of different sizes repeat
            // independently; upper-casing uses Locale.US so the device locale cannot change the
            // letters.
            int index = position % titles.size();
            if (titles.get(index) != null)
            {
                String titleCapitalise = titles.get(index).toUpperCase(
                        Locale.US);
                holder.name.setText(titleCapitalise);
            }
        }
        if (categories.size() != 0)
        {
            int index = position % categories.size();
            if (categories.get(index) != null)
            {
                // The first two comma-separated parts fill category and genre, e.g. "Drama,Action"
                // shows both lines while "Drama" shows only the first; any parts after the second
                // are ignored.
                String[] category = categories.get(index).split(",");
                if (category != null)
                {
                    if (category.length > 1)
                    {
                        holder.category.setText(category[0]);
                        holder.genre.setText(category[1]);
                        holder.category.setVisibility(View.VISIBLE);
                        holder.genreLayout.setVisibility(View.VISIBLE);
                        holder.categoryLine1Layout.setVisibility(View.VISIBLE);
                        holder.categoryLine2Layout.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        holder.category.setText(category[0]);
                        holder.category.setVisibility(View.VISIBLE);
                        holder.categoryLine1Layout.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
        if (viewCounts.size() != 0)
        {
            int index = position % viewCounts.size();
            holder.sees.setText(viewCounts.get(index));
        }

        // The page is added to gallery directly, and the view is returned as the page key that
        // isViewFromObject matches.
        gallery.addView(view);

        return view;
    }

    public String getImageUrl(int position)

    {
        // Uses the same modulo as instantiateItem, or returns null when no URLs are set.
        return (imageUrls != null && imageUrls.size() > 0) ? imageUrls
                .get(position % imageUrls.size()) : null;
    }

    /**
     * Returns a bitmap of the current page only when its virtual position is flagged in
     * loadedFlags and its tagged view is still attached; otherwise null. A poster reached again at
     * a different position counts as not loaded until its image loads there.
     */
    public Bitmap getCurrentBitmap()
    {

        if (imageUrls == null || imageUrls.size() == 0)
        {
            return null;
        }
        int currentPosition = gallery.getCurrentItem();
        if (loadedFlags.get(currentPosition, false))
        {
            String currentImageUrl = getImageUrl(currentPosition);
            View view = gallery.findViewWithTag(currentPosition);
            if (currentImageUrl != null && view != null)
            {
                ImageView bannerView = (ImageView) view
                        .findViewById(R.id.recommend_banner_image);

                if (bannerView != null)
                {
                    return DrawableBitmapUtil.drawableToBitmap(bannerView.getDrawable());
                }

            }
        }
        return null;
    }

    /**
     * Each of these getters finds the current page by its position tag and returns one child of
     * it, or null when no attached view carries that tag.
     */
    public View getMaskView()
    {
        View view = gallery.findViewWithTag(gallery.getCurrentItem());
        if (view == null)
            return null;

        return view.findViewById(R.id.recommend_banner_mask_2);
    }

    public View getBlurView()
    {
        View view = gallery.findViewWithTag(gallery.getCurrentItem());
        if (view == null)
            return null;

        return view.findViewById(R.id.recommend_blur_image);
    }

    public View getNameView()
    {
        View view = gallery.findViewWithTag(gallery.getCurrentItem());
        if (view == null)
            return null;

        return view.findViewById(R.id.recommended_banner_name);
    }

    public View getDetailView()
    {
        View view = gallery.findViewWithTag(gallery.getCurrentItem());
        if (view == null)
            return null;

        return view.findViewById(R.id.moviedetail_layout);
    }

}
