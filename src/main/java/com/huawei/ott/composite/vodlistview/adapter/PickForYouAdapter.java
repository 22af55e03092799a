/*
 * Shows a list of VOD tiles, each with a poster, name, score and HD badge. setVodList loads the
 * VODs, capped at columnCount, and notifies observers. getView inflates or reuses a tile, caches
 * its sub-views in a PickForYouHolder, and fills them from the VOD at that position. Posters load
 * through the universal image loader with in-memory caching and fall back to a default drawable.
 */
package com.huawei.ott.composite.vodlistview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.recommend.util.ImageUrlUtil;
import com.huawei.ott.vpe.vpenode.VOD;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:运营影片的子列表
 * 
 */
public class PickForYouAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    private Context context;

    /**
     * Backing list; setVodList may replace it with the caller's own list when that list is shorter
     * than columnCount.
     */
    private List<VOD> vods = new ArrayList<VOD>();

    public PickForYouAdapter(Context context)
    {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list leaves the content untouched and sends no notification. With columnCount 4 and
     * six VODs, entries 0 to 3 are appended to the held list; with three VODs, the caller's list
     * itself is held.
     */
    public void setVodList(List<VOD> vods, int columnCount)
    {
        if (vods != null)
        {
            if (columnCount <= vods.size())
            {
                for (int i = 0; i < columnCount; i++)
                {
                    this.vods.add(vods.get(i));
                }
            }
            else
            {
                this.vods = vods;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return vods.size();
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
    public View getView(int position, View convertView, ViewGroup arg2)
    {
        PickForYouHolder holder;
        if (convertView == null)
        {
            holder = new PickForYouHolder(this);
            // 取得 adapter_pickforyou_item所对应的界面
            convertView = inflater.inflate(R.layout.adapter_pickforyou_item,
                    null);
            holder.iconImage = (ImageViewExt) convertView.findViewById(R.id.vod_icon_image);
            holder.nameText = (TextViewExt) convertView.findViewById(R.id.vod_name_text);
            holder.scoreText = (TextViewExt) convertView.findViewById(R.id.vod_score_text);
            holder.hdImage = (ImageViewExt) convertView.findViewById(R.id.vod_hd_image);
            holder.maskLayout = (RelativeLayoutExt) convertView.findViewById(R.id.pickforyou_mask_layout);

            convertView.setTag(holder);
        }
        else
        {
            holder = (PickForYouHolder) convertView.getTag();
        }

        // Fills a tile only while the parent has exactly position children. For example, position
        // 2 is bound when two children are attached; otherwise the view is returned unchanged.
        if (arg2.getChildCount() == position)
        {
            VOD vod = vods.get(position);
            if (vod != null)
            {
                // Definition 1 shows the HD badge and any other value hides it, so a reused tile
                // does not keep a stale badge.
                if(vod.getDefinition()==1){
                    holder.hdImage.setVisibility(View.VISIBLE);
                } else {
                    holder.hdImage.setVisibility(View.GONE);                   
                }
                if (!TextUtils.isEmpty(vod.getName()))
                {
                    holder.nameText.setText(vod.getName());
                }else{
                    // Sets empty text explicitly so a reused tile does not show the previous name.
                    holder.nameText.setText("");
                }
                String scoreValue = vod.getAverageScore();
                // Appends one decimal when none is present: "8" becomes "8.0", while "7.5" stays
                // as it is.
                if (!scoreValue.contains("."))
                {
                    scoreValue = scoreValue + ".0";

                }
                holder.scoreText.setText(scoreValue);

                if (vod.getMorePictures() != null && !TextUtils.isEmpty(vod.getMorePictures().getIcon()))
                {
                    // The mask gets color C9 at alpha 51 of 255, about 20% opacity, but only when
                    // an icon URL exists.
                    holder.maskLayout.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C9));
                    holder.maskLayout.getBackground().setAlpha(51);
                    
                    // Requests the "M" segment of the icon URL and caches the bitmap in memory.
                    ImageLoader.getInstance().displayImage(ImageUrlUtil.selectSegment(vod.getMorePictures()
                            .getIcon(), "M"), holder.iconImage,
                            new DisplayImageOptions.Builder().cacheInMemory(true).build());
                } else {
                    // Without pictures or with an empty icon, the default poster drawable is shown
                    // instead.
                    holder.iconImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.common_bg_defaultposter));
                }
            }
        }
        return convertView;
    }
}
