/*
 * Implemented by HorizontalGenreScrollView to receive selections from GenreAdapter's tiles.
 */
package com.huawei.ott.composite.horizontalGenreScrollView;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

public interface GenreSelectListener {
    void onGenreSelected(String genre, CategoryDetail detail, int position);
}
