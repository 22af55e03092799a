/*
 * Caches a row's title, subtitle and NoScrollGridView views, plus the VodMainAdapter given at
 * construction.
 */
package com.huawei.ott.module.vod.adapter;

import android.widget.TextView;

import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.gridview.NoScrollGridView;

class GridViewHolder {

    TextViewExt titleView;

    TextView subtitleView;

    NoScrollGridView gridView;

    final VodMainAdapter adapter;

    GridViewHolder(VodMainAdapter adapter) {
        this.adapter = adapter;
    }
}
