/*
 * Click listener that forwards the id of the category detail it was built with to an
 * IdSelectListener, so the receiver decides what the click does.
 */
package com.huawei.ott.composite.vodlistview.view;

import android.view.View;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

class FeaturedMoviesIdListener implements View.OnClickListener {
    final FeaturedMoviesListView view;
    final IdSelectListener callback;
    final CategoryDetail detail;

    FeaturedMoviesIdListener(FeaturedMoviesListView view, IdSelectListener listener, CategoryDetail detail) {
        this.view = view;
        this.callback = listener;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {

        callback.onSelect(detail.getId());
    }
}
