/*
 * Contract through which PosterAdapter reports a tapped poster together with a position.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.adapter;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

public interface PosterClickCallback {

    void onPosterClick(CategoryDetail category, int position);
}
