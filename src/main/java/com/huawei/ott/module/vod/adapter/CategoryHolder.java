/*
 * Caches a category row's title, "more" view and grid so VodMainAdapter.bindCategory can rebind a
 * recycled row without looking the views up again.
 */
package com.huawei.ott.module.vod.adapter;

import android.widget.TextView;

import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.gridview.NoScrollGridView;

/**
 * View holder for a category row.
 */
class CategoryHolder
{
    final VodMainAdapter adapter;

    NoScrollGridView gridView;
    TextViewExt title;
    TextView more;

    CategoryHolder(VodMainAdapter adapter)
    {
        this.adapter = adapter;
    }
}
