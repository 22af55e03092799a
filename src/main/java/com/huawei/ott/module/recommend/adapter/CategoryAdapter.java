/*
 * Backs a list where each row shows one CategoryDetail: its name as a title, a "more" label and a
 * grid of the category's VODs. getView inflates a new row or reuses one through its CategoryHolder
 * tag, then bindView fills it. bindView gives the grid a fresh VodListAdapter and attaches click
 * listeners that capture that row's CategoryDetail and position. Because of this, a tap on a
 * recycled row acts on the category the row shows now.
 */
package com.huawei.ott.module.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.module.vod.adapter.VodListAdapter;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Adapter listing categories, each with a title, a "more" link and a grid of its VODs.
 * </p>
 */
public class CategoryAdapter extends BaseAdapter
{
    
    private List<CategoryDetail> categories = new ArrayList<CategoryDetail>();
    
    private LayoutInflater inflater;
    
    Context context;
    
    CategoryDetail currentDetail;
    
    public CategoryAdapter(Context context, List<CategoryDetail> data)
    {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show in getCount and
        // getView; it must be non-null because getCount calls size() on it directly.
        categories = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount()
    {
        return categories.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return categories.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CategoryHolder holder;
        // Overwritten on every getView call, so it holds the category of the row bound most
        // recently, not that of any fixed row.
        currentDetail = categories.get(position);
        
        if (convertView == null)
        {
            holder = new CategoryHolder(this);
            convertView = inflater.inflate(R.layout.adapter_vodmain_vod_item, null);
            holder.titleView = (TextViewExt) convertView.findViewById(R.id.vod_list_title);
            holder.moreView = (TextViewExt) convertView.findViewById(R.id.vod_list_more);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.vod_list_gridview);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CategoryHolder) convertView.getTag();
        }
        // Set on every bind, for new and recycled rows alike.
        holder.moreView.setText(R.string.more);
        
        bindView(currentDetail, holder, position);
        
        return convertView;
    }
    
    public void bindView(CategoryDetail detail, CategoryHolder holder, int position)
    {
        // A new grid adapter is built on every bind, so a recycled row never keeps the VODs of the
        // category it showed before.
        VodListAdapter vodADapter = new VodListAdapter(context);
        holder.gridView.setAdapter(vodADapter);
        if (detail != null)
        {
            holder.titleView.setText(detail.getName());
            holder.moreView.setContentDescription(detail.getName() + "_more");
            vodADapter.setVods(detail.getVODList());
        }
        else
        {
            // With a null detail the grid keeps an empty adapter and the title is cleared;
            // listeners are still attached, but both return early on click when their detail is
            // null.
            holder.titleView.setText("");
        }
        
        holder.gridView.setOnItemClickListener(new CategoryItemClickListener(this, detail));
        holder.moreView.setOnClickListener(new CategoryMoreClickListener(this, position, detail));
    }
    
}
