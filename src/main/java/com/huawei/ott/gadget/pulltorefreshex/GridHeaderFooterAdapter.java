/*
 * Turns a wrapped list adapter plus header and footer views into one flat list of grid cells. Each
 * header or footer fills a whole row: its view sits in the row's first cell, followed by invisible
 * EmptyCell fillers. The wrapped items are padded with fillers to a full row. All index arithmetic
 * depends on numColumns, which the owning grid must keep current through setNumColumns. Header,
 * footer and filler cells map to position -1, so they are disabled and never reported as items.
 * The header and footer lists are shared with the grid, so views added later appear after
 * notifyDataSetChanged.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * Adapter that GridViewWithHeaderAndFooter sets on its grid. Its cells are: each header followed
 * by empty cells up to the row's end, the wrapped adapter's items with the last row filled by empty
 * cells, then each footer with its empty cells.
 */
public class GridHeaderFooterAdapter extends BaseAdapter implements WrapperListAdapter
{
    private final List<View> headerViews;

    private final List<View> footerViews;

    private final ListAdapter adapter;

    /**
     * Starts at 1 so that the modulo and division in the cell arithmetic never divide by zero.
     */
    private int numColumns = 1;

    GridHeaderFooterAdapter(List<View> headerViews, List<View> footerViews, ListAdapter adapter)
    {
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.adapter = adapter;
    }

    /**
     * @return true when the column count changed
     */
    boolean setNumColumns(int numColumns)
    {
        // Counts below 1 and unchanged counts are ignored. A false result tells the grid that no
        // second measure pass is needed.
        if (numColumns < 1 || this.numColumns == numColumns)
        {
            return false;
        }
        this.numColumns = numColumns;
        notifyDataSetChanged();
        return true;
    }

    /**
     * Called when the grid's footer became visible; the grid is laid out again so the footer row
     * takes the footer's new height.
     */
    public void onFooterShown()
    {
        notifyDataSetChanged();
    }

    private int getHeaderCellCount()
    {
        return headerViews.size() * numColumns;
    }

    private int getItemCount()
    {
        return null == adapter ? 0 : adapter.getCount();
    }

    private int getPaddedItemCount()
    {
        int count = getItemCount();
        // Rounds the item count up to a multiple of the column count. With 3 columns and 7 items,
        // (3 - 7 % 3) % 3 = 2 fillers, giving 9 cells. With 6 items the outer modulo turns (3 - 0)
        // into 0.
        return count + (numColumns - count % numColumns) % numColumns;
    }

    /**
     * @return the wrapped adapter's position for a grid position, or -1 for header, footer and
     *         empty cells
     */
    int getItemPosition(int position)
    {
        // Example with 3 columns and 1 header: positions 0 to 2 are header cells. Position 5 maps
        // to item 2. Position 10 with 7 items gives 7, which is not below 7, so it returns -1 as a
        // filler cell.
        int itemPosition = position - getHeaderCellCount();
        return itemPosition >= 0 && itemPosition < getItemCount() ? itemPosition : -1;
    }

    @Override
    public int getCount()
    {
        // Example with 3 columns, 1 header, 7 items and 1 footer: 3 + 9 + 3 = 15 cells.
        return getHeaderCellCount() + getPaddedItemCount() + footerViews.size() * numColumns;
    }

    @Override
    public boolean isEmpty()
    {
        // Reports emptiness of the wrapped items only, so a grid holding just headers and footers
        // still counts as empty.
        return null == adapter || adapter.isEmpty();
    }

    @Override
    public Object getItem(int position)
    {
        int itemPosition = getItemPosition(position);
        return itemPosition >= 0 ? adapter.getItem(itemPosition) : null;
    }

    @Override
    public long getItemId(int position)
    {
        int itemPosition = getItemPosition(position);
        return itemPosition >= 0 ? adapter.getItemId(itemPosition) : -1;
    }

    @Override
    public boolean hasStableIds()
    {
        return null != adapter && adapter.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // Returning false makes the grid ask isEnabled per position, which keeps header, footer
        // and filler cells unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        int itemPosition = getItemPosition(position);
        return itemPosition >= 0 && adapter.isEnabled(itemPosition);
    }

    @Override
    public int getViewTypeCount()
    {
        // Non-item cells use ITEM_VIEW_TYPE_HEADER_OR_FOOTER, a type the AdapterView does not
        // recycle. They therefore need no slot of their own in the type count, and the same header
        // instance can be handed back each time.
        return null == adapter ? 1 : adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position)
    {
        int itemPosition = getItemPosition(position);
        return itemPosition >= 0 ? adapter.getItemViewType(itemPosition)
                : AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int headerCells = getHeaderCellCount();
        if (position < headerCells)
        {
            // Only the first cell of a header row holds the header view; the rest of that row gets
            // new invisible fillers.
            return position % numColumns == 0 ? headerViews.get(position / numColumns)
                    : new EmptyCell(parent.getContext());
        }
        int itemPosition = position - headerCells;
        if (itemPosition < getItemCount())
        {
            return adapter.getView(itemPosition, convertView, parent);
        }
        // Counts cells past the padded items. With 9 padded cells, position 12 in the example
        // gives itemPosition 9 and footerPosition 0, so it shows footer 0. Negative values are the
        // fillers at the end of the last item row.
        int footerPosition = itemPosition - getPaddedItemCount();
        if (footerPosition >= 0 && footerPosition % numColumns == 0)
        {
            return footerViews.get(footerPosition / numColumns);
        }
        return new EmptyCell(parent.getContext());
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer)
    {
        // The observer is registered on the wrapped adapter too, so changes in the wrapped data
        // reach the grid directly without being forwarded by this adapter.
        super.registerDataSetObserver(observer);
        if (null != adapter)
        {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        super.unregisterDataSetObserver(observer);
        if (null != adapter)
        {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public ListAdapter getWrappedAdapter()
    {
        return adapter;
    }

    /**
     * An invisible cell as tall as the cell before it in its row. The grid starts the next row
     * below the row's last cell, so the filler keeps the row's height.
     */
    private static class EmptyCell extends View
    {
        EmptyCell(Context context)
        {
            super(context);
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Stays 0 while the cell is detached or is the first child of its parent.
            int height = 0;
            if (getParent() instanceof ViewGroup)
            {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                if (index > 0)
                {
                    // Relies on the cells of a row being measured in order, so the preceding child
                    // already carries its measured height.
                    height = parent.getChildAt(index - 1).getMeasuredHeight();
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
