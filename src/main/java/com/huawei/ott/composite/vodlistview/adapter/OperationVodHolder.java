package com.huawei.ott.composite.vodlistview.adapter;

import com.huawei.ott.composite.vodlistview.view.PickForYouVodListView;

/**
 * Description:运营影片列表 ViewHolder视图
 * 
 */
class OperationVodHolder
{
    /**
     * Back-reference to the adapter that created this holder; only the constructor sets it.
     */
    final OperationVodAdapter adapter;

    /**
     * Filled once when the row is inflated and reused when the row view is recycled.
     */
    PickForYouVodListView vodListView;

    OperationVodHolder(OperationVodAdapter adapter)
    {
        this.adapter = adapter;
    }
}
