/*
 * Receives poster taps forwarded by HorizontalScrollPosterWall, with the tapped entry and its
 * position.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.view;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

public interface PosterWallClickListener {

    void onPosterClick(CategoryDetail detail, int positoin);
}
