/*
 * Composite banner that shows posters in a PosterGallery above a one-row GridView of indicator
 * dots. The constructor inflates the layout, converts the dot metrics to pixels and attaches both
 * adapters. setData hands image urls and text to VodBannerAdapter, and setPosterSize sets the
 * poster count, sizes the dot row and registers the PosterListener. Gallery pages start at
 * posterCount * 100 and map back to a poster index with pos % posterCount, both for the selected
 * dot and for listener calls. Touch interception pauses auto scroll while a finger is down and
 * turns a short tap into onPosterClick.
 */
package com.huawei.ott.composite.vodbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.glo.videozone.R;
import com.huawei.ott.composite.recommendbanner.PosterGallery;
import com.huawei.ott.composite.recommendbanner.PagerPageChangeListener;
import com.huawei.ott.gadget.banner.PointAdapter;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

public class VodAdsBanner extends FrameLayout implements PagerPageChangeListener {
	
	private PosterGallery posterGallery;
	/**
	 * Number of distinct posters. It is 0 until setPosterSize runs, and each modulo on it is
	 * guarded against that zero.
	 */
	private int posterCount = 0;
	private PointAdapter pointAdapter;
	private GridView pointGrid;
	private LinearLayoutExt pointLayout;
	private Context context;
	private int horizontalSpacing; // View.Measure/Layout is not being called
	// here. Calc the view size straight here.
	private int columnWidth;
	private PosterListener listener;
	/**
	 * Index within posterCount of the last selected poster, which a tap reports. It is only
	 * updated while a listener is set.
	 */
	private int position = 0;
	private VodBannerAdapter galleryAdapter;
	/**
	 * True while the current gesture has stayed within 10 px of its ACTION_DOWN point on both
	 * axes.
	 */
	private boolean clickPending = false;
	private float downX;
	private float upX;
	private float downY;
	private float upY;

	public VodAdsBanner(Context context) {
		super(context);
	}

	public VodAdsBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.vod_adsbanner, this, true);

		pointLayout = (LinearLayoutExt) view.findViewById(R.id.point_layout);
		pointGrid = (GridView) view.findViewById(R.id.point_gridview);
		pointGrid.setOnTouchListener(new BannerTouchBlocker(this));
		posterGallery = (PosterGallery) findViewById(R.id.vod_poster);
		
		// Must run before the grid gets its column width and spacing below, and before
		// setPosterSize sizes the row from them.
		computeColumnMetrics();
		
		configureGallery();
		
		// These getters create both adapters here, so later code such as setPosterSize and setData
		// can use the pointAdapter and galleryAdapter fields directly.
		posterGallery.setAdapter(getGalleryAdapter());
		pointGrid.setAdapter(getPointAdapter());
		pointGrid.setColumnWidth(columnWidth);
		pointGrid.setHorizontalSpacing(horizontalSpacing);
		pointGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	}
	private void computeColumnMetrics() {
		// Indicator metrics differ between mobile and tablet.
		if (DeviceInfo.isPad()) {
			columnWidth = 7;
			horizontalSpacing = 12;

		} else {
			columnWidth = 8;
			horizontalSpacing = 6;
		}
		// The values above are in dp; from here on both fields hold pixels.
		columnWidth = DensityUtil.dip2px(context, columnWidth);
		horizontalSpacing = DensityUtil.dip2px(context, horizontalSpacing);
		
	}

	private void configureGallery() {
		// The gallery has to be focusable to respond to input events.
		posterGallery.setFocusable(true);
	}
	
	/**
	 * Return the bitmap of the poster currently displayed on the gallery.
	 * @return the bitmap, or null if it is not loaded yet
	 */
	public Bitmap getCurrentBitmap() {
		// Returns null when no urls are set, when the current page has not finished loading, or
		// when its view is not found.
		return galleryAdapter.captureCurrentBitmap();
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	/**
	 * Update the indicator state and notify the listener of the selected poster.
	 */
	@Override
	public void onPageSelected(int pos) {
		DebugLog.info("onPageSelected", "onPageSelected()");

		// With no posters the modulo below would divide by zero, so nothing is selected.
		if (posterCount == 0) {
			return;
		}

		// Maps the large gallery position to a dot; for example, with 5 posters page 503 selects
		// dot 3.
		getPointAdapter().select(pos % posterCount);

		// position is kept only when a listener exists; setPosterSize sets the listener before
		// calling here, so the initial index is stored.
		if (listener != null) {
			listener.onPosterSelected(pos % posterCount);
			position = pos % posterCount;
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	public void startAutoPlay() {
		// A single poster has nothing to scroll to, so auto play starts only with two or more.
		if (posterCount > 1) {
			posterGallery.startAutoScroll();
		}
	}
	
	public void stopAutoPlay() {
		posterGallery.stopAutoScroll();
	}
	
	public void setPosterSize(int posterCount, PosterListener listener) {
		// The dot layout and the start page are rebuilt only when the count changes; the listener,
		// the selection and auto play are refreshed on every call.
		if (this.posterCount != posterCount) {
			this.posterCount = posterCount;
			pointAdapter.setCount(posterCount);
			ViewGroup.LayoutParams layoutParams = pointGrid.getLayoutParams();
			// The row is sized exactly so the dots sit together; for example, 3 posters with 8 px
			// columns and 6 px spacing give 3*8 + 2*6 = 36 px.
			layoutParams.width = posterCount * columnWidth + (posterCount - 1) * horizontalSpacing;
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			pointGrid.setLayoutParams(layoutParams);
			pointGrid.setNumColumns(posterCount);
			pointLayout.setVisibility(View.VISIBLE);
			getPointAdapter().select(0);
			// Starting 100 rounds in leaves room to swipe backwards, and posterCount * 100 %
			// posterCount is 0, which matches the selected first dot.
			posterGallery.setCurrentItem(posterCount * 100);
		}
		this.listener = listener;
		// Selects the first poster and notifies the new listener even when the count is unchanged.
		onPageSelected(posterCount * 100);
		startAutoPlay();
	}
	
	/**
	 * Set the caller specified data: image urls, names, comma separated
	 * category and genre, and the sees text.
	 * If the caller want to make this banner work, it has to set some data here. 
	 */
	public void setData(SparseArray<String> imageUrls,
						SparseArray<String> categories,
						SparseArray<String> genres ,
						SparseArray<String> sees,
						BitmapCallback callback , String redirect) {
		
		galleryAdapter.setData(imageUrls, categories, genres, sees,callback , redirect); // set the content, what images to display.
		
		posterGallery.setAdapter(galleryAdapter);
		// Uses the count from the last setPosterSize call; before any such call posterCount is 0
		// and the gallery starts at item 0.
		posterGallery.setCurrentItem(posterCount * 100); // 100X bigger, start to scroll from the middle.
		posterGallery.setOnPageChangeListener(this);

		startAutoPlay();
	}
	
	private PointAdapter getPointAdapter() {
		if (pointAdapter == null) {
			// Created from the constructor while posterCount is still 0; setPosterSize later calls
			// setCount with the real value.
			pointAdapter = new PointAdapter(context, posterCount, true);
		}
		return pointAdapter;
	}
	
	public VodBannerAdapter getGalleryAdapter() {
		if (galleryAdapter == null) {
			galleryAdapter = new VodBannerAdapter(context, posterGallery);
		}
		return galleryAdapter;
	}
	
	public void notifyDataChanged() {
		galleryAdapter.notifyDataSetChanged();
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public int getPosition() {
		return position;
	}
	
	/**
	 * Only watches the gesture; it returns the superclass result, so this method does not itself
	 * take touches away from the gallery.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:

			stopAutoPlay();
			downX = e.getX();
			downY = e.getY();
			clickPending = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			upX = e.getX();
			upY = e.getY();

			// A tap is an UP or CANCEL within 10 px of the DOWN point on both axes; for example,
			// down at (100,50) and up at (106,53) counts, but a 12 px horizontal move does not.
			if (clickPending && Math.abs(downY - upY) < 10 && Math.abs(upX - downX) < 10 ) {

				if (listener != null && posterCount != 0) {
					// The modulo keeps the reported index in range even if setPosition stored a
					// larger value.
					listener.onPosterClick(position % posterCount);
				}

				clickPending = false;

			} else {
				// Any gesture that moved too far resumes auto play when it ends.
				startAutoPlay();
			}
			break;
		case MotionEvent.ACTION_MOVE:

			stopAutoPlay();

			upX = e.getX();
			upY = e.getY();
			// clickPending is recomputed on every move, so a finger that drifts away and comes
			// back within 10 px still counts as a tap.
			if (Math.abs(downY - upY) < 10 && Math.abs(upX - downX) < 10) {
				clickPending = true;
			} else {
				clickPending = false;
			}
			break;
		}

		return super.onInterceptTouchEvent(e);
	}


}
