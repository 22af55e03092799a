/*
 * Glide target for the small-screen pause ad picture. Once the superclass has set the loaded
 * drawable on the ImageView, it makes the small pause ad layout opaque. It shows that layout only
 * when the player is not full screen, no ad is playing and playState is 1.
 */
package com.huawei.ott.composite.player.view;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class AdvHiddenImageTarget extends GlideDrawableImageViewTarget {
    final PlayView playView;

    AdvHiddenImageTarget(final PlayView playView, final ImageView imageView) {
        super(imageView);
        this.playView = playView;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, final GlideAnimation<? super GlideDrawable> glideAnimation) {
        DebugLog.info("PlayView", "[updateAdvPics]onResourceReady");
        super.onResourceReady(resource, glideAnimation);
        DebugLog.info("PlayView", "[updateAdvPics]onResourceReady");
        // Alpha is reset to fully opaque even when the layout stays hidden, so a later visibility
        // change shows it at full strength.
        playView.viewProxy.getPauseAdvSmallLayout().setAlpha(1.0F);
        if (!playView.viewProxy.isFullScreen() && !playView.viewProxy.isAdvPlaying() && playView.playState == 1) {
            playView.viewProxy.getPauseAdvSmallLayout().setVisibility(View.VISIBLE);
        }
    }

}
