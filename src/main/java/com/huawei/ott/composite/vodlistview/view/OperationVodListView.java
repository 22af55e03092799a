/*
 * Wraps a NoScrollListView that shows operation categories through an OperationVodAdapter. Each
 * constructor inflates the layout into this view and finds the list. setData builds a new adapter
 * with the given click listener on every call.
 */
package com.huawei.ott.composite.vodlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.vodlistview.adapter.OperationVodAdapter;
import com.huawei.ott.gadget.listview.NoScrollListView;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.List;

/**
 * Description:运营影片列表
 * 
 */
public class OperationVodListView extends RelativeLayout
{
    private LayoutInflater inflater;

    private NoScrollListView listView;

    private Context context;

    public OperationVodListView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public OperationVodListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public OperationVodListView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews()
    {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.operation_listview, this);
        listView = (NoScrollListView) view.findViewById(R.id.operation_listview);

    }

    /**
     * 
     * 函数功能描述: 数据关联
     * 
     * @param categories
     * @param listener
     */
    public void setData(List<CategoryDetail> categories, CategoryClickListener listener)
    {
        // A null list leaves the current adapter and visibility alone; an empty list still
        // installs an adapter with no rows.
        if (null != categories)
        {
            listView.setVisibility(View.VISIBLE);
            OperationVodAdapter operationVodAdapter = new OperationVodAdapter(context, listener);
            listView.setAdapter(operationVodAdapter);
            // Runs after setAdapter; setCategories notifies observers, so the list redraws with
            // the filtered categories.
            operationVodAdapter.setCategories(categories);
        }

    }
}
