/*
 * Receives a tapped genre's name, its category and the tile position.
 */
package com.huawei.ott.composite.horizontalGenreScrollView;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

public interface GenreClickListener {
    void onGenreClick(String genre, CategoryDetail detail, int position);
}
