/*
 * Shows one cell per episode with its index number. Cells whose episode id is a key of
 * downloadedIds get the downloaded background and C7 text. getView resets the default background
 * and C2 color on every bind before applying the downloaded look, so a recycled cell does not
 * carry that look to another episode. setDownloadedIds replaces the map and triggers a rebind.
 */
package com.huawei.ott.module.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.vpe.vpenode.Episode;

import java.util.List;
import java.util.Map;

public class EpisodeListAdapter extends BaseAdapter {

    private Context context;

    private List<Episode> episodes;

    /**
     * Only the keys are read, as episode ids; while the map is null, no episode is treated as
     * downloaded.
     */
    private Map<String, String> downloadedIds;

    public EpisodeListAdapter(Context context, List<Episode> episodes) {
        this.context = context;
        this.episodes = episodes;
    }
    
    public void setDownloadedIds(Map<String, String> downloadedIds) {
        this.downloadedIds = downloadedIds;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (episodes == null) {
            // A null list gives no cells, so getView never indexes it.
            return 0;
        }
        return episodes.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EpisodeViewHolder holder = null;

        if (convertView == null) {
            holder = new EpisodeViewHolder(this);
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.vod_episode_item2, parent, false);
            holder.episodeNumText = (TextViewExt) convertView.findViewById(R.id.episode_num);
            convertView.setTag(holder);
        } else {
            holder = (EpisodeViewHolder) convertView.getTag();
        }
        
        ((RelativeLayoutExt)convertView).setBackgroundDrawable(Drawables.getInstance().getDrawable(
                context.getResources(), R.drawable.vod_detail_item_bg));
        holder.episodeNumText.setTextColor(Colors.getInstance().getColor(context.getResources(),
                R.color.C2));
        // Matches the episode id against the map's key set; e.g. keys {"a","b"} mark the episodes
        // with id "a" or "b".
        if (downloadedIds != null && downloadedIds.keySet().contains(episodes.get(position).getId())) {
            // Removes the number view's own background so that only the row's downloaded drawable
            // is drawn for this cell.
            holder.episodeNumText.setBackgroundResource(0);
            ((RelativeLayoutExt)convertView).setBackgroundDrawable(Drawables.getInstance()
                    .getDrawable(context.getResources(), R.drawable.vod_btn_downloaded));
            holder.episodeNumText.setTextColor(Colors.getInstance().getColor(context.getResources(),
                    R.color.C7));
        }
        // Concatenating with "" turns the index into text; e.g. index 3 shows "3".
        holder.episodeNumText.setText("" + episodes.get(position).getIndex());

        return convertView;
    }
}
