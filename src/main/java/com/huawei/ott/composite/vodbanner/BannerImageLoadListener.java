package com.huawei.ott.composite.vodbanner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.huawei.ott.module.recommend.util.DrawableBitmapUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Finishes a banner image load for one pager position and reports poster 0's bitmap.
 */
class BannerImageLoadListener extends SimpleImageLoadingListener {
	final VodBannerAdapter adapter;
	final int position;
	
	
	BannerImageLoadListener(VodBannerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		if (loadedImage != null) {
			DebugLog.info(VodBannerAdapter.TAG, "onLoadingComplete");
			// Writes to the adapter's latest holder, which may not be this position's page if more
			// pages were created since.
			adapter.holder.image.setImageDrawable(new BitmapDrawable(adapter.context.getResources(), loadedImage));
			adapter.loadedFlags.put(position, true);
			// Only positions that map to the first url fire the callback, with the index the
			// adapter last computed.
			if (position % adapter.imageUrls.size() == 0) {
				Bitmap b = DrawableBitmapUtil.drawableToBitmap(adapter.holder.image.getDrawable());
				adapter.listener.onBitmapReady(b, adapter.currentIndex);
			}
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
	}
	
}
