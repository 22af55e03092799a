/*
 * Pager adapter that presents a finite list of banner entries as a practically endless run of
 * pages. getCount reports Integer.MAX_VALUE, and each page position maps to its data with position
 * % size. instantiateItem reuses or inflates a page view, fills an ItemViewHolder, starts the
 * image loads and adds the view to the gallery, keeping it in itemViews so destroyItem can remove
 * it. The shared holder and currentIndex fields are rewritten for each page, and
 * BannerImageLoadListener reads holder.image when it is constructed, so it must be built right
 * after the holder is filled.
 */
package com.huawei.ott.composite.vodbanner;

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
import com.huawei.ott.composite.recommendbanner.PosterGallery;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.module.recommend.util.DrawableBitmapUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.Locale;

public class VodBannerAdapter extends PagerAdapter {

	static String TAG = VodBannerAdapter.class.getSimpleName();
	Context context;
	/**
	 * Read by BannerImageLoadListener, which fires the bitmap callback only for positions that are
	 * multiples of its size.
	 */
	SparseArray<String> imageUrls = new SparseArray<String>();
	private SparseArray<String> categories = new SparseArray<String>();
	private SparseArray<String> genres = new SparseArray<String>();
	private SparseArray<String> sees = new SparseArray<String>();
	private PosterGallery gallery;
	/**
	 * Keyed by raw page position, not data index; BannerImageLoadListener sets an entry to true
	 * once that page's bitmap has arrived.
	 */
	SparseArray<Boolean> loadedFlags;
	/**
	 * Page views stored by position, so destroyItem can find the exact view to remove.
	 */
	private SparseArray<View> itemViews = new SparseArray<View>();
	
	/**
	 * Rewritten on every instantiateItem call, so it only describes the page being built at that
	 * moment.
	 */
	ItemViewHolder holder;
	BitmapCallback listener;
	
	int currentIndex;
	public VodBannerAdapter(Context context, PosterGallery gallery) {
		this.gallery = gallery;
		this.context = context;
		loadedFlags = new SparseArray<Boolean>();
	}
	
	/**
	 * Replaces the data maps wholesale. Each map is indexed separately by position % its own size,
	 * so the maps may differ in length.
	 */
	public void setData(SparseArray<String> imageUrls, SparseArray<String> categories,SparseArray<String> genres ,SparseArray<String> sees , BitmapCallback callback , String Strredirect) {
		this.categories = categories;
		this.imageUrls = imageUrls;
		this.genres = genres;
		this.sees = sees;
		this.listener = callback; 
	}
	
	@Override
	public int getCount() {
		return (int) Integer.MAX_VALUE;
	}
	
	// Called when the view pager needs the page at the given position.
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// A fresh holder for each page, because the load listener created below captures its image
		// field.
		holder = new ItemViewHolder(this);
		// Reuses a view already in the container that is tagged with this position; otherwise a
		// new one is inflated without being attached.
		View view = container.findViewWithTag(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.vod_banner_item, gallery, false);
			view.setTag(position); // Tag for findViewWithTag
		}
	
		holder.image = (ImageViewExt) view.findViewById(R.id.vod_banner_image);
		holder.name = (TextViewExt) view.findViewById(R.id.vod_banner_name);
		holder.category = (TextViewExt)view.findViewById(R.id.banner_categroy);
		holder.genre = (TextViewExt)view.findViewById(R.id.banner_genre);
		holder.genreLayout = (RelativeLayoutExt) view.findViewById(R.id.banner_genre_layout);
		holder.categoryLine1Layout = (RelativeLayoutExt) view.findViewById(R.id.banner_category_item_line1_layout);
		holder.categoryLine2Layout = (RelativeLayoutExt) view.findViewById(R.id.banner_category_item_line2_layout);
		
		holder.sees = (TextViewExt)view.findViewById(R.id.vod_banner_sees);
		holder.detailLayout = (RelativeLayoutExt)view.findViewById(R.id.vod_banner_detail);
		itemViews.put(position, view);
		
		if(imageUrls.size() != 0){
			currentIndex = position % imageUrls.size(); // currentIndex is also read by the load listener.
			DebugLog.info(TAG, "position  : " +position + "index  : " +  currentIndex );
			
			if(!TextUtils.isEmpty(imageUrls.get(currentIndex))){
				DebugLog.info(TAG, "getView: " + imageUrls.get(currentIndex));
				holder.detailLayout.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C9));
				// An alpha of 51 out of 255 gives the detail strip a background at 20% opacity.
				holder.detailLayout.getBackground().setAlpha(51);
				DisplayImageOptions options = new DisplayImageOptions.Builder().
						cacheInMemory(true).
						cacheOnDisc(true).
						build();
				ImageSize targetSize = new ImageSize(750, 422);
				// This load caches in memory and on disk; its listener puts the bitmap on this
				// page and marks loadedFlags.
				BannerImageLoadListener listener = 
						new BannerImageLoadListener(this, position);
				ImageLoader.getInstance().loadImage(imageUrls.get(currentIndex), 
						targetSize, options, listener);
				
				DisplayImageOptions quickOption = new DisplayImageOptions.Builder().
						cacheInMemory(true).
						build();
				// A second request, cached in memory only, displays the same url directly in the
				// image view.
				ImageLoader.getInstance().displayImage(imageUrls.get(currentIndex), 
						holder.image, quickOption);
			}
		}
		
		if(categories.size() != 0){
			int index = position%categories.size();
			if (categories.get(index) != null) {
				// Category entries are shown uppercased in the name view; Locale.US keeps the case
				// mapping independent of the device locale.
				holder.name.setText(categories.get(index).toUpperCase(Locale.US));
			}
			
		}

		if (genres.size() != 0) {
			int index = position % genres.size();
			if (genres.get(index) != null) {
				// The value is comma separated; for example, "Drama,Comedy" shows Drama as the
				// category and Comedy as the genre, and any parts after the second are ignored.
				String[] category = genres.get(index).split(",");
				if (category != null) {
					if (category.length > 1) {
						holder.category.setText(category[0]);
						holder.genre.setText(category[1]);
						holder.category.setVisibility(View.VISIBLE);
						holder.genreLayout.setVisibility(View.VISIBLE);
						holder.categoryLine1Layout.setVisibility(View.VISIBLE);
						holder.categoryLine2Layout.setVisibility(View.VISIBLE);
					} else {
						holder.category.setText(category[0]);
						holder.category.setVisibility(View.VISIBLE);
						holder.categoryLine1Layout.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		if(sees.size() != 0){
			int index = position%sees.size();
			holder.sees.setText(sees.get(index));
		}
		
		gallery.addView(view);

        return view;
	}
	
	public String getImageUrl(int position){
		if(imageUrls != null && imageUrls.size()>0){
			// For example, with 3 urls position 301 maps to url index 1.
			return imageUrls.get(position % imageUrls.size());
		}
		return null;
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as the key object.
		return arg0 == arg1;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		DebugLog.info(TAG, "destroyItem position==" + position);
		// Removes the view stored for this position and then forgets it.
		View view = itemViews.get(position);
        gallery.removeView(view);
		itemViews.remove(position);
		
	}
	
	public Bitmap captureCurrentBitmap(){
		if(imageUrls == null || imageUrls.size() == 0){
			return null;
		}
		
		int pos = gallery.getCurrentItem();
		// Keyed by the raw gallery position, so a page counts as ready only once its own load has
		// completed.
		if(!loadedFlags.get(pos, false)){
			return null;
		}
		
		String url = getImageUrl(pos);
		// Found through the position tag set in instantiateItem.
		View view = (View)gallery.findViewWithTag(pos);
		if(url == null || view == null){
			return null;
		}
		
		ImageView iv = (ImageView) view.findViewById(R.id.vod_banner_image);
		if(iv != null){
			return DrawableBitmapUtil.drawableToBitmap(iv.getDrawable());
		}
		return null;
	}
	
}
