/*
 * Glide target for the advertisement image. The parent class first draws the loaded drawable into
 * the wrapped ImageView, and then the owning AdvertisementView's advView is made visible, so that
 * view stays as it was until an image has actually loaded.
 */
package com.huawei.ott.module.vod.view;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class AdvImageTarget
  extends GlideDrawableImageViewTarget
{
  final AdvertisementView advertisementView;

  AdvImageTarget(AdvertisementView advertisementView, ImageView imageView)
  {
    super(imageView);
    this.advertisementView = advertisementView;
  }
  
  @Override
  public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition)
  {
    super.onResourceReady(resource, transition);
    DebugLog.info("AdvertisementView", "[Glide--onResourceReady]resource = " + resource);
    this.advertisementView.advView.setVisibility(View.VISIBLE);
  }
}
