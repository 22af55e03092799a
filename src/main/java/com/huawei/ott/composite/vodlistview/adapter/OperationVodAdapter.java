/*
 * Feeds a list of categories into rows that each hold a PickForYouVodListView. setCategories
 * copies the non-null categories that have a VOD list into an internal list and notifies
 * observers. getView inflates or reuses a row, then hands that category's VODs, id and name, plus
 * the listener, to the row's list view. The listener comes from the constructor and is shared by
 * every row.
 */
package com.huawei.ott.composite.vodlistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.composite.vodlistview.view.CategoryClickListener;
import com.huawei.ott.composite.vodlistview.view.PickForYouVodListView;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:运营影片列表
 * 
 */
public class OperationVodAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    /**
     * Adapter-owned copy of the accepted categories; setCategories changes its contents but never
     * replaces the list object.
     */
    private List<CategoryDetail> categories = new ArrayList<CategoryDetail>();

    private CategoryClickListener listener;

    private int columnCount = 4;

    private Context context;

    public OperationVodAdapter(Context context,
            CategoryClickListener listener)
    {
        this.listener = listener;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears first, so a null argument empties the adapter. Example: [A, null, B with a null VOD
     * list, C] keeps A and C, giving a count of 2.
     */
    public void setCategories(List<CategoryDetail> categories)
    {
        this.categories.clear();
        if (null != categories)
        {
            for (int i = 0; i < categories.size(); i++)
            {
                if (null!=categories.get(i) && categories.get(i).getVODList() != null)
                {
                    this.categories.add(categories.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return categories.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than the category at that position.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2)
    {
        OperationVodHolder holder;
        // View holder pattern: a new row is inflated and its holder stored as the tag, while a
        // recycled row gives its holder back.
        if (convertView == null)
        {
            holder = new OperationVodHolder(this);
            // 取得 adapter_operationvod_item所对应的界面
            convertView = inflater.inflate(R.layout.adapter_operationvod_item,
                    null);
            holder.vodListView = (PickForYouVodListView) convertView.findViewById(R.id.listview_vod_operation_item);
            convertView.setTag(holder);
        }
        else
        {
            holder = (OperationVodHolder) convertView.getTag();
        }
        
        if (!categories.isEmpty() && categories.get(position) != null)
        {
            // Passes the fixed values 6 and 2 along with the category's VODs, id and name and the
            // shared listener.
            holder.vodListView.setData(categories.get(position).getVODList(), categories.get(position).getId(),categories.get(position).getName(), listener, 6,2);
        }
       
        return convertView;
    }
}
