/*
 * Renders a list of episodes as numbered cells in one of two modes fixed at construction. In list
 * mode a cell is highlighted when its position equals selectedIndex; in grid mode cells reflect a
 * selection map keyed by position and a downloaded map keyed by episode id. Each setter swaps in
 * its state and calls notifyDataSetChanged, so getView repaints visible cells from the current
 * state. Layout and background scheme differ on pads, as reported by DeviceInfo.isPad.
 */
package com.huawei.ott.module.vod.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Episode;

import java.util.List;
import java.util.Map;

@SuppressLint({ "ResourceAsColor", "NewApi" })
public class VodEpisodeAdapter extends BaseAdapter
{
    private Context context;
    // May be null until set; getCount then reports zero.
    private List<Episode> episodes;

    // Starts at 0, so the first cell is highlighted in list mode until setSelectedIndex is called.
    private int selectedIndex;
    // Keys are list positions; only key presence is checked and the values are ignored.
    private Map<Integer, String> selectedPositions;
    // Keys are episode ids; only the key set is consulted.
    private Map<String, String> downloadedIds;

    private boolean gridStyle = false;

    public VodEpisodeAdapter(Context ctx, List<Episode> eps, boolean gridStyle)
    {
        this.context = ctx;
        this.episodes = eps;
        this.gridStyle = gridStyle;
    }

    // Stores the given list reference; a null list makes the view empty.
    public void setEpisodes(List<Episode> eps)
    {
        this.episodes = eps;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index)
    {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setSelectedPositions(Map<Integer, String> selectedPositions)
    {
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }

    public void setDownloadedIds(Map<String, String> ids)
    {
        this.downloadedIds = ids;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return episodes == null ? 0 : episodes.size();
    }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int position)
    {
        return position;
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int id)
    {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        EpisodeHolder holder;
        if (convertView == null)
        {
            holder = new EpisodeHolder(this);
            if (DeviceInfo.isPad())
            {
                view = LayoutInflater.from(context).inflate(R.layout.vod_episode_item2, parent, false);
            }
            else
            {
                view = LayoutInflater.from(context).inflate(R.layout.vod_episode_item, parent, false);
            }

            holder.episodeNum = (TextViewExt)view.findViewById(R.id.episode_num);
            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (EpisodeHolder)view.getTag();
        }

        if (gridStyle)
        {
            styleGridItem(view, position, holder);
        }
        else
        {
            updateSelection(position, holder);
        }

        // The label is the episode's own index field, not its position in the list.
        holder.episodeNum.setText(episodes.get(position).getIndex() + "");

        return view;
    }

    private void updateSelection(int position, EpisodeHolder holder)
    {
        // Both branches set background and text color, so a recycled cell never keeps the previous
        // item's highlight.
        if (selectedIndex == position)
        {
            setItemBackground(holder.episodeNum, true);
            holder.episodeNum.setTextColor(Colors.getInstance().
                                        getColor(context.getResources(), R.color.C1));
        }
        else
        {
            setItemBackground(holder.episodeNum, false);
            holder.episodeNum.setTextColor(Colors.getInstance().
                                        getColor(context.getResources(), R.color.C2));
        }
    }

    // On pads the checked drawable is recolored with C52 through a cast, so that resource must
    // inflate as a GradientDrawable or a ClassCastException follows; phones use flat colors plus
    // content descriptions naming the play state.
    private void setItemBackground(TextViewExt tv_item, boolean selected)
    {
        if (DeviceInfo.isPad())
        {
            if (selected)
            {
                tv_item.setBackgroundResource(R.drawable.vod_detail_item_bg_checked);
                ((GradientDrawable)tv_item.getBackground()).setColor(Colors.getInstance().
                                            getColor(context.getResources(), R.color.C52));
            }
            else
            {
                tv_item.setBackgroundResource(R.drawable.vod_detail_item_bg);
            }
        }
        else
        {
            if (selected)
            {
                tv_item.setBackgroundColor(Colors.getInstance().
                                        getColor(context.getResources(), R.color.C52));
                tv_item.setContentDescription("now_play");
            }
            else
            {
                tv_item.setBackgroundColor(Colors.getInstance().
                                        getColor(context.getResources(), R.color.C50));
                tv_item.setContentDescription("not_play");
            }
        }
    }

    // Paints in layers, each later step overriding the earlier: a C50 background and C2 text reset
    // so recycled cells lose old state, then the selection look when a selection map is set, then
    // the downloaded look, so a downloaded episode shows as downloaded even when also selected.
    private void styleGridItem(View view, int position, EpisodeHolder holder)
    {
        ((RelativeLayoutExt)view).setBackgroundColor(Colors.getInstance().
                                        getColor(context.getResources(), R.color.C50));
        holder.episodeNum.setTextColor(Colors.getInstance().
                                        getColor(context.getResources(), R.color.C2));

        if (selectedPositions != null)
        {
            if (selectedPositions.containsKey(position))
            {
                ((RelativeLayoutExt)view).setBackgroundDrawable(
                        Drawables.getInstance().getDrawable(context.getResources(),
                                                R.drawable.vod_btn_downloadsinglechoose));
            }
            else
            {
                ((RelativeLayoutExt)view).setBackgroundDrawable(
                        Drawables.getInstance().getDrawable(context.getResources(), R.color.C50));
            }
        }

        if (downloadedIds != null)
        {
            // Matches by episode id, unlike the selection map which matches by position; e.g. the
            // cell at position 2 whose episode id is a key gets the downloaded drawable and C7
            // text.
            if (downloadedIds.keySet().contains(episodes.get(position).getId()))
            {
                ((RelativeLayoutExt)view).setBackgroundDrawable(Drawables.getInstance().
                                                getDrawable(context.getResources(), R.drawable.vod_btn_downloaded));
                holder.episodeNum.setTextColor(Colors.getInstance().
                                                getColor(context.getResources(), R.color.C7));
            }
        }
    }

}
