/*
 * A GridView that shows full-width header rows above its items and footer rows below them. Added
 * views are wrapped and kept in lists that are passed by reference into a GridHeaderFooterAdapter,
 * which every setAdapter call builds around the caller's adapter. The column count is pushed into
 * that adapter on setAdapter, on setNumColumns and after each measure, because its cell layout
 * depends on it. Click positions are translated back into positions of the wrapped adapter before
 * the caller's listener sees them.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with full-width header rows above and footer rows below its items. Each header or
 * footer takes a whole row; item click positions are handed on as positions of the wrapped
 * adapter, so header cells are never reported.
 */
public class GridViewWithHeaderAndFooter extends GridView
{
    /**
     * Shared with the current GridHeaderFooterAdapter by reference, so views added before or after
     * setAdapter both show up.
     */
    private final List<View> headerViews = new ArrayList<View>();

    private final List<View> footerViews = new ArrayList<View>();

    private GridHeaderFooterAdapter headerFooterAdapter;

    public GridViewWithHeaderAndFooter(Context context)
    {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void addHeaderView(View view)
    {
        headerViews.add(wrap(view));
        // Before any adapter is set there is nothing to notify; the adapter built later reads the
        // same list.
        if (null != headerFooterAdapter)
        {
            headerFooterAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view)
    {
        footerViews.add(wrap(view));
        if (null != headerFooterAdapter)
        {
            headerFooterAdapter.notifyDataSetChanged();
        }
    }

    private View wrap(View view)
    {
        GridHeaderLayout layout = new GridHeaderLayout(this, getContext());
        layout.addView(view);
        return layout;
    }

    public int getHeaderViewCount()
    {
        return headerViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // A new wrapper is built on every call. A null adapter still yields a wrapper whose cells
        // are only headers, footers and fillers.
        headerFooterAdapter = new GridHeaderFooterAdapter(headerViews, footerViews, adapter);
        headerFooterAdapter.setNumColumns(getColumns());
        super.setAdapter(headerFooterAdapter);
    }

    @Override
    public void setNumColumns(int numColumns)
    {
        super.setNumColumns(numColumns);
        if (null != headerFooterAdapter)
        {
            headerFooterAdapter.setNumColumns(getColumns());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With auto-fit columns the count is known only after measuring.
        if (null != headerFooterAdapter && headerFooterAdapter.setNumColumns(getColumns()))
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int getColumns()
    {
        // getNumColumns can return a value below 1, such as AUTO_FIT, before the first measure;
        // the count is clamped to 1.
        return Math.max(1, getNumColumns());
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener)
    {
        if (null == listener)
        {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Header, footer and filler cells map to -1 and are dropped. The id passed on is
                // the wrapper's, which for item cells is the wrapped adapter's id.
                int itemPosition = null == headerFooterAdapter ? position
                        : headerFooterAdapter.getItemPosition(position);
                if (itemPosition >= 0)
                {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    /**
     * Scrolls smoothly until the last row (the footer) is in view.
     */
    public void scrollToEnd(int duration)
    {
        ListAdapter adapter = getAdapter();
        if (null != adapter && adapter.getCount() > 0)
        {
            // The last wrapper position is the last cell of the final row, a footer row when
            // footers exist. Scrolling it to offset 0 from the top brings that row into view.
            smoothScrollToPositionFromTop(adapter.getCount() - 1, 0, duration);
        }
    }
}
