/*
 * One-shot global layout listener. On the first layout pass it unregisters itself and saves the
 * PlayView's layout params as smallScreenLayoutParams.
 */
package com.huawei.ott.composite.player.view;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutParamsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayView playView;

    LayoutParamsListener(PlayView playView) {
        this.playView = playView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removing itself first stops later layout passes from overwriting the saved params.
        playView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // The cast requires the view's params to be RelativeLayout.LayoutParams, or it throws
        // ClassCastException.
        playView.smallScreenLayoutParams = (RelativeLayout.LayoutParams) playView.getLayoutParams();
    }
}
