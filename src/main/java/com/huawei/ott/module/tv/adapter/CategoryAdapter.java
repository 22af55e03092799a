/*
 * Feeds a list of Category entries to an Android list view, one inflated row per entry showing the
 * category name. A single selected position marks the highlighted row: it gets colour C3 and, on
 * pad devices only, a visible selection icon, while every other row gets C2. Rows are recycled
 * through a CategoryViewHolder kept as the row view's tag, so getView resets icon visibility and
 * colour on each bind.
 */
package com.huawei.ott.module.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<Category> categories;
    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int selectedPosition = 0; // default category

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
        // Makes the attached list re-query getCount and rebind its rows; passing null empties the
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    public Category getCategory(int position) {
        // Returns null only when no list is set; a position outside a set list goes straight to
        // List.get.
        return categories != null ? categories.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
    	return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Does not redraw by itself; rows show the new highlight when they are next bound through
        // getView.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            holder = new CategoryViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tv_category, parent, false);
            holder.nameText = (TextViewExt) convertView.findViewById(R.id.textview_tv_category_name);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.imageview_tv_category_selected);
            convertView.setTag(holder);
        } else {
        	holder = (CategoryViewHolder) convertView.getTag();
        }
        
        Category category = getCategory(position);
        if (category != null) {
            holder.nameText.setText(category.getName());
            
            // Hidden first because a recycled row may still show the icon from an earlier selected
            // position.
            holder.selectedIcon.setVisibility(View.GONE);
            if (selectedPosition == position) {
            	holder.nameText.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C3));
            	if (DeviceInfo.isPad()) {
            		holder.selectedIcon.setVisibility(View.VISIBLE);
            	}
            } else {
            	holder.nameText.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C2));
            }
        }
        return convertView;
    }

}
