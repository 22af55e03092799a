/*
 * List adapter for the bottom tab bar that renders each MainTab as an icon and a label, with one
 * position highlighted. Callers change the highlight through selectTab or selectPosition, which
 * store the position and call notifyDataSetChanged. getView then redraws every row with either the
 * selected icon and colour or the normal ones. A null tab list is treated as empty.
 */
package com.huawei.ott.module.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;

import java.util.List;

public class TabAdapter extends BaseAdapter
{
    private List<MainTab> items;

    private Context context;

    private LayoutInflater inflater;

    /**
     * -1 means no row is highlighted, because no row position equals it.
     */
    private int selectedPosition = -1;

    @Override
    public Object getItem(int position)
    {
        return getTabItem(position);
    }

    public TabAdapter(Context context, List<MainTab> items)
    {
        this.context = context;
        this.items = items;
        this.inflater =
                (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public MainTab getTabItem(int position)
    {
        // With a non-null list, a position outside its range makes List.get throw
        // IndexOutOfBoundsException.
        return items != null ? items.get(position) : null;
    }

    private void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    public void selectTab(TabId id)
    {
        // Skipped when the list is null, because findTabPosition reads it without a check.
        if(items != null)
        {
            setSelectedPosition(findTabPosition(id));
            notifyDataSetChanged();
        }
    }

    public void selectPosition(int position)
    {
        // No range check here: a position that matches no row leaves every row unhighlighted.
        setSelectedPosition(position);
        notifyDataSetChanged();
    }

    private int findTabPosition(TabId id)
    {
        for(int i = 0; i < items.size(); i++)
        {
            if(items.get(i).getTabId().equals(id))
            {
                return i;
            }
        }
        // An id that no tab carries falls back to position 0, so the first tab gets highlighted.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TabViewHolder holder = null;
        // Recycled rows reuse the holder stored in the view's tag, which avoids calling
        // findViewById again on each bind.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_main_bottom, null);
            holder = new TabViewHolder(this);
            holder.icon = (ImageViewExt)convertView.findViewById(R.id.imageview_menubar_icon);
            holder.name = (TextViewExt)convertView.findViewById(R.id.textview_menubar_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (TabViewHolder)convertView.getTag();
        }
        MainTab item = getTabItem(position);
        holder.icon.setAdjustViewBounds(false);
        if(item != null)
        {
            holder.name.setText(item.getNameResId());
            holder.name.setText(Strings.getInstance().getString(item.getNameResId()));

            int resid = -1;
            // Example: after selectPosition(2), row 2 gets its selected icon and colour C14, and
            // every other row gets its normal icon and C8.
            if(selectedPosition == position)
            {
                resid = item.getSelectedIconResId();
                holder.name.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C14));
            }
            else
            {
                resid = item.getNormalIconResId();
                holder.name.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C8));
            }
            holder.icon.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), resid));
        }
        return convertView;
    }
}
