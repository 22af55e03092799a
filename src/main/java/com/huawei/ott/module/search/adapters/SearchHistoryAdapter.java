/*
 * Shows recent search strings as rows. setItems stores the list and refreshes, and getView
 * inflates or reuses a row whose SearchHistoryHolder caches the text view. Each newly inflated row
 * has its text background restyled once, with a thin stroke and a fill in the same color.
 */
package com.huawei.ott.module.search.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter
{
    
    private Context context;
    
    private List<String> items;
    
    public SearchHistoryAdapter(Context context)
    {
        this.context = context;
    }
    
    public void setItems(List<String> items)
    {
        this.items = items;
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        // A null list, the state before setItems, counts as zero rows.
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SearchHistoryHolder holder = null;
        if (null == convertView)
        {
            holder = new SearchHistoryHolder(this);
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
            holder.text = (TextViewExt)convertView.findViewById(R.id.textview_history);
            // The background of textview_history in the layout must be a GradientDrawable, or this
            // cast throws ClassCastException.
            GradientDrawable draw = (GradientDrawable)holder.text.getBackground();
            // Stroke width is 0.5 dp converted to pixels for the current density; stroke and fill
            // both use color C53.
            draw.setStroke(DensityUtil.dip2px(context, 0.5f), Colors.getInstance().getColor(context.getResources(), R.color.C53));
            draw.setColor(Colors.getInstance().getColor(context.getResources(), R.color.C53));
            convertView.setTag(holder);
        }
        else
        {
            // Recycled rows keep the styling applied when they were inflated.
            holder = (SearchHistoryHolder)convertView.getTag();
        }
        if (null != items)
        {
            holder.text.setText(items.get(position));
        }
        return convertView;
    }
}
