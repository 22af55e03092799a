/*
 * Shows VOD items as rows with a poster, a name, an average score and an HD badge. getView binds
 * each row through a VodViewHolder kept as the row's tag. setVods swaps in the caller's list and
 * clear empties that same list object; both then trigger a rebind. Posters load through the shared
 * ImageLoader with in-memory caching, or fall back to a default poster drawable when the URL is
 * empty.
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
import com.huawei.ott.vpe.vpenode.VOD;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VodListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Starts as an empty list so that getCount and clear work before setVods is called.
     */
    private List<VOD> vods = new ArrayList<VOD>();

    private Context context;

    public VodListAdapter(Context context) {
        this.context = context;
        // With a null context no inflater is created.
        if (context != null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public void setVods(List<VOD> vods) {
        this.vods = vods;
        this.notifyDataSetChanged();
    }
    
    public void clear() {
        // Empties the list object last passed to setVods, so the caller's list is emptied too.
        this.vods.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vods.size();
    }

    @Override
    public Object getItem(int position) {
        // Position serves as both item and id; callers index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VodViewHolder vodViewHolder = null;
        if (convertView == null) {
            vodViewHolder = new VodViewHolder(this);

            // Inflated without a parent, so the layout's root layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.adapter_vodlist_item, null);
            vodViewHolder.icon = (ImageViewExt) convertView.findViewById(R.id.vod_icon_image);
            vodViewHolder.name = (TextViewExt) convertView.findViewById(R.id.vod_name_text);
            vodViewHolder.score = (TextViewExt) convertView.findViewById(R.id.vod_score_text);
            vodViewHolder.hdBadge = (ImageView) convertView.findViewById(R.id.vod_hd_image);

            convertView.setTag(vodViewHolder);
        } else {
            vodViewHolder = (VodViewHolder) convertView.getTag();
        }

        // Binds the item's data to the row, whether the row is new or recycled.
        {
            VOD vod = vods.get(position);
            if (null != vod) {

                if (vod.getDefinition() == 1) {// 1-HD
                    vodViewHolder.hdBadge.setVisibility(View.VISIBLE);
                } else {
                    vodViewHolder.hdBadge.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(vod.getName())) {
                    vodViewHolder.name.setText(vod.getName());
                } else {
                    // An empty name is set to "" so that a recycled row does not keep another
                    // item's name.
                    vodViewHolder.name.setText("");
                }

                String value = vod.getAverageScore();
                // A score without a decimal point gets ".0" appended: "8" shows as "8.0", while
                // "7.5" shows unchanged.
                if(!value.contains(".")){
                    vodViewHolder.score.setText(value+".0");
                }else{
                    vodViewHolder.score.setText(value);
                }

                // With an empty picture URL the default poster is set, which replaces whatever
                // image a recycled row showed before.
                if (TextUtils.isEmpty(vod.getPicture())) {
                    vodViewHolder.icon.setImageDrawable(Drawables.getInstance().getDrawable(
                            context.getResources(), R.drawable.common_bg_defaultposter));
                } else {
                    ImageLoader.getInstance().displayImage(vod.getPicture(),
                            vodViewHolder.icon,
                            new DisplayImageOptions.Builder().cacheInMemory(true).build());
                }
            }
        }

        return convertView;
    }
}
