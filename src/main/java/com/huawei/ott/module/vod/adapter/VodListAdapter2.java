/*
 * Shows a list of VOD entries, each cell with poster, HD badge, name and score. setVodList swaps
 * in the whole list and redraws; getView inflates a pad or phone layout once, caches its views in
 * a VodListHolder tag and rebinds on reuse. Posters load through the shared ImageLoader, with the
 * default poster set before each load request.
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
import com.huawei.ott.vpe.vpenode.VOD;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing a list of VODs.
 */
public class VodListAdapter2 extends BaseAdapter
{
    /** Inflater used in the view-method. */
    private LayoutInflater inflater;

    /** The list of videos to display. */
    private List<VOD> vodList = new ArrayList<VOD>();

    /**
     * The adapter constructor.
     *
     * @param ctx Current runtime context.
     */
    public VodListAdapter2(Context ctx)
    {
        super();
        this.inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** {@inheritDoc} */
    @Override
    public int getCount()
    {
        // Starts as an empty list; a null list passed to setVodList makes this throw.
        return vodList.size();
    }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int position)
    {
        // Returns the position, not the VOD.
        return position;
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        VodListHolder holder;
        if (convertView == null)
        {
            holder = new VodListHolder(this);

            // The layout is picked once per new cell; recycled cells keep the one they were
            // inflated with.
            if (DeviceInfo.isPad())
            {
                convertView = inflater.inflate(R.layout.adapter_vodlist_item_recom, parent, false);
            }
            else
            {
                convertView = inflater.inflate(R.layout.adapter_vodlist_item, parent, false);
            }

            holder.icon = (ImageViewExt)convertView.findViewById(R.id.vod_icon_image);
            holder.name = (TextViewExt)convertView.findViewById(R.id.vod_name_text);
            holder.score = (TextViewExt)convertView.findViewById(R.id.vod_score_text);
            holder.hdIcon = (ImageViewExt)convertView.findViewById(R.id.vod_hd_image);
            convertView.setTag(holder);
        }
        else
        {
            // Select existing instance
            holder = (VodListHolder)convertView.getTag();
        }

        VOD vod = vodList.get(position);
        // A null entry leaves the recycled cell as the previous binding left it.
        if (vod != null)
        {
            // Definition 1 shows the HD badge; any other value hides it, which a recycled cell
            // needs.
            if (vod.getDefinition() == 1)
            {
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

            // The score string must be non-null; values without a dot gain one decimal, e.g. "8"
            // becomes "8.0" while "7.5" stays as it is.
            String average = vod.getAverageScore();

            if (!average.contains("."))
            {
                average += ".0";
            }

            holder.score.setText(average);

            if (hasPicture(vod.getPicture()))
            {
                // Tagging with the URL and checking it below ties the load to this entry; since
                // the tag is set just above, the check holds here.
                holder.icon.setTag(vod.getPicture());
                // The default poster goes in first so the cell does not keep the previous entry's
                // image before the loader replaces it.
                holder.icon.setImageDrawable(Drawables.getInstance().
                                    getDrawable(convertView.getResources(), R.drawable.common_bg_defaultposter));

                if (null != holder.icon.getTag() && holder.icon.getTag().equals(vod.getPicture()))
                {
                    ImageLoader.getInstance().displayImage(vod.getPicture(), holder.icon,
                                                new DisplayImageOptions.Builder().cacheInMemory(true).build());
                }
            }
            else
            {
                holder.icon.setImageDrawable(Drawables.getInstance().
                                    getDrawable(convertView.getResources(), R.drawable.common_bg_defaultposter));
            }
        }

        return convertView;
    }

    /**
     * Function which returns true if a picture URL is non-empty.
     *
     * @param picture Picture URL of a VOD.
     * @return true if the picture URL is non-null and non-empty.
     */
    public boolean hasPicture(String picture)
    {
        // True only for a non-null, non-empty URL; both "" and null give false.
        return picture != null && !TextUtils.isEmpty(picture);
    }

    /**
     * Stores the given list reference itself, replacing rather than appending, and redraws.
     */
    public void setVodList(List<VOD> vodList)
    {
        this.vodList = vodList;
        notifyDataSetChanged();
    }
}
