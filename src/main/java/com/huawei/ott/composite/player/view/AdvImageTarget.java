/*
 * Full-screen counterpart of the small pause ad target. After Glide sets the loaded drawable, it
 * makes the pause ad layout opaque. It shows that layout only in full screen, while no ad is
 * playing and playState is 1.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 显示广告的类
 *
 */
class AdvImageTarget extends GlideDrawableImageViewTarget {

    final PlayView playView;

    AdvImageTarget(final PlayView playView, final ImageView imageView) {
        super(imageView);
        this.playView = playView;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, final GlideAnimation<? super GlideDrawable> glideAnimation) {
        DebugLog.info("PlayView", "[updateAdvPics]onResourceReady");
        super.onResourceReady(resource, glideAnimation);
        DebugLog.info("PlayView", "[updateAdvPics]onResourceReady");
        playView.viewProxy.getPauseAdvLayout().setAlpha(1.0F);
        // Differs from the small-screen target only in requiring full screen instead of forbidding
        // it.
        if (playView.viewProxy.isFullScreen() && !playView.viewProxy.isAdvPlaying() && playView.playState == 1) {
            playView.viewProxy.getPauseAdvLayout().setVisibility(View.VISIBLE);
        }
    }


}
