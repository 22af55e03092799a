package com.huawei.ott.composite.vodbanner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Finishes a banner image load for one pager position and reports poster 0's bitmap.
 */
class BannerImageLoadListener extends SimpleImageLoadingListener {
	final VodBannerAdapter adapter;
	final int position;
	final ImageView image;
	
	
	BannerImageLoadListener(VodBannerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
		// Built in instantiateItem right after the holder is filled, so this is this page's view.
		this.image = adapter.holder.image;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		if (loadedImage != null) {
			DebugLog.info(VodBannerAdapter.TAG, "onLoadingComplete");
			// Writes to this position's own page view.
			image.setImageDrawable(new BitmapDrawable(adapter.context.getResources(), loadedImage));
			adapter.loadedFlags.put(position, true);
			// Only positions that map to the first url fire the callback, with index 0.
			if (position % adapter.imageUrls.size() == 0) {
				adapter.listener.onBitmapReady(loadedImage, 0);
			}
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
	}
	
}
