/*
 * Lists hot search terms as ranked rows. setHotList swaps in the list and refreshes, and getView
 * inflates or reuses a row whose HotSearchHolder caches a rank view and a name view. Each row
 * shows its one-based rank beside the term, and the first three ranks are drawn in a distinct
 * color.
 */
package com.huawei.ott.module.search.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends BaseAdapter
{

    private Context context;

    private List<String> hotItems;

    public HotSearchAdapter(Context context)
    {
        this.context = context;
        // Starts with an empty list so rows can be counted before setHotList; a null list passed
        // later also counts as zero rows.
        hotItems = new ArrayList<String>();
    }

    public void setHotList(List<String> hotList)
    {
        Log.i("HotSearchAdapter", "hotList=" + hotList);
        hotItems = hotList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return hotItems == null ? 0 : hotItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Assumes a non-null list; only positions below getCount are requested.
        return hotItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HotSearchHolder holder = null;
        // A new row is inflated without attaching to parent, and both text views are cached in its
        // tag.
        if (null == convertView)
        {
            holder = new HotSearchHolder(this);
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.search_hot_item, parent, false);
            holder.numberView = (TextViewExt)convertView.findViewById(R.id.textview_hot_num);
            holder.nameView = (TextViewExt)convertView.findViewById(R.id.textview_hot_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (HotSearchHolder)convertView.getTag();
        }
        if (null != hotItems)
        {
        	// The first three ranks are highlighted
        	if(position< 3)
        	{
        		holder.numberView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C3));
        	}
        	else
        	{
        		// Set explicitly on every bind so a recycled row that once held a top-three rank
        		// loses that color.
        		holder.numberView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C8));
        	}
            // Rank is one more than the position: position 0 shows "1", and position 3 shows "4"
            // in the normal color.
            holder.numberView.setText(String.valueOf(position + 1));
            holder.nameView.setText(hotItems.get(position));
        }
        return convertView;
    }

}
