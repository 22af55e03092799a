package com.huawei.ott.composite.mediumPosterGridListView;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

/**
 * Turns a grid tap into a call on MediumPosterGridListView's clickCallback. The grid position is
 * relative to the displayed window, so adding the stored begin index gives the index in the full
 * VOD list; for example, begin 8 and a tap on the second cell yield 9. Taps for which
 * ClickGuard.isFastClick returns true are dropped.
 */
class GridItemClickListener implements OnItemClickListener {

    final MediumPosterGridListView gridList;
    final CategoryDetail detail;
    final int position;
    
    GridItemClickListener(MediumPosterGridListView gridList, CategoryDetail detail, int position) {
        this.gridList = gridList;
        this.detail = detail;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickGuard.isFastClick()) {
            gridList.clickCallback.onGridItemClick(detail, this.position + position);
        }
    }

}
