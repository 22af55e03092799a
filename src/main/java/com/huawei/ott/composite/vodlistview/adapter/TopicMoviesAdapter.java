/*
 * Lists categories, with each row holding a FeaturedVodListView. setCategories keeps a capped
 * selection of categories that have VOD lists and stores listCount. getView inflates or reuses a
 * row and passes it its category, a column count of 0 and the stored listCount.
 */
package com.huawei.ott.composite.vodlistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.composite.vodlistview.view.FeaturedVodListView;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:专题影片列表
 * 
 */
public class TopicMoviesAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    private List<CategoryDetail> categories = new ArrayList<CategoryDetail>();

    /**
     * Holds the listCount from setCategories rather than a column count; it starts at 4 until
     * setCategories is called.
     */
    private int columnCount = 4;

    private Context context;

    public TopicMoviesAdapter(Context context)
    {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only the first columnCount entries are scanned, and nulls or categories without VODs are
     * dropped, so fewer than columnCount may remain. Example: with five categories, columnCount 3
     * and index 1 lacking VODs, indices 0 and 2 are kept.
     */
    public void setCategories(List<CategoryDetail> categories, int columnCount, int listCount)
    {
        this.categories.clear();
        if (columnCount < categories.size())
        {
            for (int i = 0; i < columnCount; i++)
            {
                if (null!=categories.get(i) && categories.get(i).getVODList() != null)
                {
                    this.categories.add(categories.get(i));
                }
            }
        }
        else
        {
            // When columnCount is at or above the size, every entry is scanned under the same
            // filter.
            for (int i = 0; i < categories.size(); i++)
            {
                if (null!=categories.get(i) &&  categories.get(i).getVODList() != null)
                {
                    this.categories.add(categories.get(i));
                }
            }
        }
        this.columnCount = listCount;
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
        TopicMoviesHolder holder;
        if (convertView == null)
        {
            holder = new TopicMoviesHolder(this);
            // 取得 adapter_topicmovies_item所对应的界面
            convertView = inflater.inflate(R.layout.adapter_topicmovies_item,
                    null);
            holder.vodListView = (FeaturedVodListView) convertView.findViewById(R.id.listview_vod_topic_item);
            convertView.setTag(holder);
        }
        else
        {
            holder = (TopicMoviesHolder) convertView.getTag();
        }

        // Position must be below getCount; the row always receives a column count of 0.
        holder.vodListView.setData(categories.get(position), 0,
                this.columnCount);

        return convertView;
    }
}
