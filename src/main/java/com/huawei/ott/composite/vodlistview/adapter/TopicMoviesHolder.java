/*
 * Keeps the FeaturedVodListView of one TopicMoviesAdapter row, reused through the row's tag, along
 * with its adapter.
 */
package com.huawei.ott.composite.vodlistview.adapter;

import com.huawei.ott.composite.vodlistview.view.FeaturedVodListView;

/**
 * Description:专题影片列表的ViewHolder视图
 * 
 */
class TopicMoviesHolder
{
    final TopicMoviesAdapter adapter;

    FeaturedVodListView vodListView;

    TopicMoviesHolder(TopicMoviesAdapter adapter)
    {
        this.adapter = adapter;
    }
}
