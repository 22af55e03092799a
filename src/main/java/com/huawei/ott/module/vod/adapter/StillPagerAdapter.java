package com.huawei.ott.module.vod.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pager adapter that shows VOD still images.
 */
public class StillPagerAdapter extends PagerAdapter {

    private Context context;

    private List<String> urls;

    /**
     * Package-private so StillClickListener can reach it; every page click goes to it.
     */
    StillClickCallback callback;

    public StillPagerAdapter(Context context, List<String> urls, StillClickCallback callback) {

        this.context = context;
        this.urls = urls;
        this.callback = callback;
    }

    /**
     * Return the number of views available.
     */
    public int getCount() {
        // Called often by ViewPager, so this log line runs on each layout pass.
        DebugLog.info("VODStillBrowseAdapter", "PagerAdapter.getCount");
        if(urls==null){
            return 0;
        }
        
        return urls.size();
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by instantiateItem(View, int).
     */
    public boolean isViewFromObject(View view, Object object) {
        DebugLog.info("VODStillBrowseAdapter", "PagerAdapter.isViewFromObject");

        // Pages are the image views themselves, so the key object and the view are the same.
        return view == object;
    }

    /**
     * Remove a page for the given position.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed from the container, so pages added in instantiateItem do not stay
        // attached after the pager drops them.
        DebugLog.info("VODStillBrowseAdapter", "PagerAdapter.destroyItem");
        container.removeView((View) object);
        
    }

    /**
     * Create the page for the given position.
     */
    public Object instantiateItem(ViewGroup container, int position) {

        DebugLog.info("VODStillBrowseAdapter", "PagerAdapter.instantiateItem");

        ImageViewExt imageView = new ImageViewExt(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(layoutParams);

        // Shows a placeholder until the loader puts in the remote image.
        imageView.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(),
                R.drawable.bg_deafult));

        String url = urls.get(position);
        ImageLoader.getInstance().displayImage(url, imageView,
                new DisplayImageOptions.Builder().cacheInMemory(true).build());

        // The page is added to the container here, as the PagerAdapter contract requires.
        container.addView(imageView);

        //Click the image
        imageView.setOnClickListener(new StillClickListener(this));

        return imageView;
    }
}
