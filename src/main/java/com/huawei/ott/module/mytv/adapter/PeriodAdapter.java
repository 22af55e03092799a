/*
 * Binds a list of period strings to rows inflated from item_purchased_period. Each row's
 * PeriodViewHolder is stored in its tag, so views are looked up only when a row is first created.
 * The row at selectedPosition shows its selection sign.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

import java.util.List;

public class PeriodAdapter extends BaseAdapter
{
    private Context context;
    
    private LayoutInflater inflater;
    
    private List<String> periods;
    
    /**
     * This is never assigned in this class, so it keeps its default of 0 and the first row is the
     * one whose sign is made visible.
     */
    private int selectedPosition;

    public PeriodAdapter(Context context, List<String> periods) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.periods = periods;
    }
    
    @Override
    public int getCount()
    {
        // A null list yields zero rows instead of failing.
        return periods==null? 0:periods.size();
    }

    @Override
    public Object getItem(int position)
    {
        return periods.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PeriodViewHolder holder;
        
        if (null == convertView)
        {
            // The parent is passed with attachToRoot false, so the layout's own params apply and
            // the list view still attaches the row itself.
            convertView = inflater.inflate(R.layout.item_purchased_period, parent, false);
            holder = new PeriodViewHolder(this);
            holder.selectedSign = (ImageViewExt) convertView
                    .findViewById(R.id.period_selected_sign);
            holder.periodText = (TextViewExt) convertView.findViewById(R.id.period_text);
            convertView.setTag(holder);
        }
        else
        {
            holder = (PeriodViewHolder) convertView.getTag();
        }
        
        holder.periodText.setText(periods.get(position));
        
        if (selectedPosition == position) {
            holder.selectedSign.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }
}
