/*
 * Composite view that shows a list of CategoryDetail topics in a non-scrolling list inflated from
 * its own layout. setData hands the list, a maximum count and a size straight to a new
 * TopicMoviesAdapter.
 */
package com.huawei.ott.composite.vodlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.vodlistview.adapter.TopicMoviesAdapter;
import com.huawei.ott.gadget.listview.NoScrollListView;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.List;

public class TopicMoviesListView extends RelativeLayout {
    private Context context;
    private NoScrollListView listView;
    private LayoutInflater inflater;

    public TopicMoviesListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public TopicMoviesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TopicMoviesListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.topic_movies_listview, this);
        listView = (NoScrollListView) view.findViewById(R.id.topicmovies_listview);
    }

    public void setData(List<CategoryDetail> list, int maxCount, int size) {

        // A null list returns early and leaves the list view's visibility as the layout sets it.
        if (list == null) {
            return;
        }
        listView.setVisibility(View.VISIBLE);

        TopicMoviesAdapter adapter = new TopicMoviesAdapter(context);
        // The adapter is attached before setCategories is called, and each setData call replaces
        // any earlier adapter.
        listView.setAdapter(adapter);
        adapter.setCategories(list, maxCount, size);
    }
}
