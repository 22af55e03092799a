/*
 * Shows the first few categories as rows with a name and an icon: at most five on a pad, four
 * otherwise. setCategories replaces the list and triggers a rebind. getView reuses a row's views
 * through a CategoryViewHolder stored as the row's tag. Icons load from the category's picture URL
 * through the shared ImageLoader, with a device-specific default drawable when the URL is empty.
 */
package com.huawei.ott.module.vod.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Category;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Starts empty so getCount works before setCategories is called; setCategories then stores the
     * caller's list reference.
     */
    private List<Category> categories = new ArrayList<Category>();

    private Context context;

    public CategoryListAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once from the context's system service and reused for every row.
        inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Position serves as both item and id, so callers index the categories list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public int getCount(){

        int size = 0;
        if (!categories.isEmpty()){
            // Example: seven categories on a phone give min(4, 7) = 4 rows, three give 3, and an
            // empty list gives 0.
            size = DeviceInfo.isPad()? 5:4;

            size = categories.size() > size ? size : categories.size();
        }

        return size;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder categoryViewHolder = null;
        if (convertView == null) {
            categoryViewHolder = new CategoryViewHolder(this);
            // Inflated with no parent, so the layout's root layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.adapter_categorylist_item, null);
            categoryViewHolder.icon =
                    (ImageViewExt) convertView.findViewById(R.id.category_icon_image);
            categoryViewHolder.name =
                    (TextViewExt) convertView.findViewById(R.id.category_name_text);
            convertView.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryViewHolder) convertView.getTag();
        }

        Category category = categories.get(position);
        if (null != category) {
            // An empty name is set to "" explicitly so that a recycled row does not keep another
            // category's name.
            if (!TextUtils.isEmpty(category.getName())) {
                categoryViewHolder.name.setText(category.getName());
            } else {
                categoryViewHolder.name.setText("");
            }

            // With no icon URL, a pad shows the default column background and a phone shows the
            // big poster background.
            if (TextUtils.isEmpty(category.getPictureIcon())) {
                if (DeviceInfo.isPad()) {
                    categoryViewHolder.icon.setImageDrawable(Drawables.getInstance().getDrawable(
                            context.getResources(), R.drawable.common_bg_defaultcolumn));
                } else {
                    categoryViewHolder.icon.setImageDrawable(Drawables.getInstance().getDrawable(
                            context.getResources(), R.drawable.common_bg_bigposter));
                }
            } else {
                // Each call builds new options that cache the loaded image in memory.
                ImageLoader.getInstance().displayImage(category.getPictureIcon(),
                        categoryViewHolder.icon,
                        new DisplayImageOptions.Builder().cacheInMemory(true).build());
            }
        }

        return convertView;
    }
}
