/*
 * Feeds a grid or list with MEMVOD entries, one cell each, showing poster, HD badge, name and
 * score. Callers append batches with addItems, which redraws; getView inflates a cell once, caches
 * its views in a FilterHolder tag and rebinds that holder on every reuse. The icon URL is also
 * kept as the view's tag so bindPoster can check the view still belongs to that entry before
 * loading.
 */
package com.huawei.ott.module.vod.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewUtils;
import com.huawei.ott.vpe.memnode.MEMVOD;
import com.huawei.ott.vpe.memnode.MEMVODMediaFile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MemVodFilterAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    /**
     * Backing data, appended to rather than replaced; getCount and getView read it directly.
     */
    private List<MEMVOD> items = new ArrayList<MEMVOD>();

    private Context context;

    public MemVodFilterAdapter(Context ctx)
    {
        this.context = ctx;
        this.inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends to the existing entries and redraws; a null list makes ArrayList.addAll throw.
     */
    public void addItems(List<MEMVOD> items)
    {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Returns the position itself, not the MEMVOD; use getItems() for the models.
     */
    @Override
    public Object getItem(int position)
    {
        return position;
    }

    public List<MEMVOD> getItems()
    {
        return this.items;
    }

    /**
     * Empties the list without notifying observers; the next addItems call triggers the redraw.
     */
    public void clearItems()
    {
        items.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FilterHolder holder;
        if (convertView == null)
        {
            holder = new FilterHolder(this);
            convertView = inflater.inflate(R.layout.adapter_vodfilter_item, null);
            holder.icon = (ImageViewExt) convertView.findViewById(R.id.vod_icon_image);
            holder.name = (TextViewExt)convertView.findViewById(R.id.vod_name_text);
            holder.score = (TextViewExt)convertView.findViewById(R.id.vod_score_text);
            holder.hdIcon = (ImageView)convertView.findViewById(R.id.vod_hd_image);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FilterHolder)convertView.getTag();
        }

        // A null entry leaves the recycled cell showing whatever the previous binding put there.
        MEMVOD vod = items.get(position);
        if (vod != null)
        {
            // Detect whether has definition
            if ((vod.getMediaFiles() != null)
                    && !vod.getMediaFiles().isEmpty()
                    && (vod.getMediaFiles().get(0) != null)
                    && (((MEMVODMediaFile) vod.getMediaFiles().get(0)).getDefinition() == 1))
            {
                // Only the first media file decides the badge: definition 1 shows it, while any
                // other value, a missing or empty list, or a null first file hides it.
                holder.hdIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.hdIcon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vod.getName()))
            {
                holder.name.setText(vod.getName());
            }
            else
            {
                holder.name.setText("");
            }

            // With no rating count the stored average is formatted by ViewUtils; otherwise the
            // average is recomputed from the score sum.
            if (0 == vod.getStaticTimes())
            {
                holder.score.setText(ViewUtils.formatScore(String.valueOf(vod.getAverageScore())));
            }
            else
            {
                // The cast keeps the division in floating point: a sum of 25 over 3 ratings gives
                // 8.33..., shown as 8.3 by the %.1f format in the default locale.
                double average = vod.getScoreSum() / (double)vod.getStaticTimes();
                DebugLog.info("VODListAdapter", "average score is: " + String.format("%.1f", average));
                holder.score.setText(String.format("%.1f", average));
            }

            if ((vod.getPicture() != null) && (!TextUtils.isEmpty(vod.getPicture().getIcon())))
            {
                // Tagging the icon with its URL lets bindPoster confirm the recycled view still
                // belongs to this entry.
                holder.icon.setTag(vod.getPicture().getIcon());
                bindPoster(holder, vod);
            }
            else
            {
                ImageLoader.getInstance().displayImage("drawable://2130837717", holder.icon, new DisplayImageOptions.Builder()
                .cacheInMemory(true).build());
                holder.icon.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.common_bg_defaultposter));
                holder.icon.setContentDescription("defaultposter");
            }
        }

        return convertView;
    }

    /**
     * Loads the poster only while the icon's tag matches this VOD's icon URL; getView sets that
     * tag just before calling, so from there the load always runs. The content description records
     * which image path was taken.
     */
    private void bindPoster(FilterHolder holder, MEMVOD vod)
    {
        if (null != holder.icon.getTag() && holder.icon.getTag().equals(vod.getPicture().getIcon()))
        {
            ImageLoader.getInstance().displayImage(vod.getPicture().getIcon(), holder.icon, new DisplayImageOptions.Builder()
            .cacheInMemory(true).build());
        }
        holder.icon.setContentDescription("poster");
    }
}
