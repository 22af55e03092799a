/*
 * Glide target for the ad poster that makes the ad logo view visible after the drawable is set on
 * the image view, so the logo only shows once an ad image has loaded.
 */
package com.huawei.ott.gadget.banner;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PosterImageTarget extends GlideDrawableImageViewTarget {
    final PosterGalleryAdapter adapter;
    final ImageViewExt         logoView;

    PosterImageTarget(PosterGalleryAdapter a, ImageView v, ImageViewExt l) {
        super(v);
        adapter = a;
        logoView = l;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The parent call puts the drawable into the image view before the logo is shown.
        super.onResourceReady(resource, glideAnimation);
        DebugLog.info("GalleryAdapter", "[Glide--onResourceReady]" + "resource = " + resource);
        logoView.setVisibility(View.VISIBLE);
    }
}
