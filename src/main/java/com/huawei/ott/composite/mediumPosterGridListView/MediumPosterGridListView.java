/*
 * A RelativeLayout that inflates a non-scrolling grid and shows a slice of a category's VOD list
 * in it. Each constructor inflates the same layout. setData builds a fresh GridAdapter, loads the
 * slice into it, and installs a GridItemClickListener that adds the begin index to tapped
 * positions before calling the given GridClickCallback.
 */
package com.huawei.ott.composite.mediumPosterGridListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

public class MediumPosterGridListView extends RelativeLayout {

    private Context context;
    private LayoutInflater inflater;
    private NoScrollGridView gridView;
    /**
     * Package-visible so GridItemClickListener can reach it; only setData assigns it.
     */
    GridClickCallback clickCallback;
    
    public MediumPosterGridListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MediumPosterGridListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MediumPosterGridListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.medium_poster_gridlist, this);
        gridView = (NoScrollGridView) root.findViewById(R.id.mediumposter_list_gridview);
    }
    
    public void setData(CategoryDetail category, int beginIndex, int posterSize, GridClickCallback clickCallback) {
        // A null category or VOD list returns before anything changes, leaving any previous
        // adapter, listener and callback in place.
        if (category == null || category.getVODList() == null) {
            return;
        }
        this.clickCallback = clickCallback;
        GridAdapter gridAdapter = new GridAdapter(context);
        // The adapter is attached first, so the notifyDataSetChanged inside updateRange redraws
        // the grid with the slice.
        gridView.setAdapter(gridAdapter);
        gridAdapter.updateRange(category.getVODList(), beginIndex, posterSize);
        gridView.setOnItemClickListener(new GridItemClickListener(this, category, beginIndex));
    }

}
