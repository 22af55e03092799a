/*
 * Receives a grid tap together with the category and the tapped VOD's index in the full list.
 */
package com.huawei.ott.composite.mediumPosterGridListView;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

public interface GridClickCallback {

    void onGridItemClick(CategoryDetail detail, int position);
}
