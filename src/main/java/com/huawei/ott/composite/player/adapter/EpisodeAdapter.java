/*
 * Shows each episode's index number in a cell, with the selected cell's background in C3 and the
 * others in C9. The selection is a row position with one step of undo: setSelected remembers the
 * old value and revertSelection puts it back.
 */
package com.huawei.ott.composite.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.vpe.vpenode.Episode;

import java.util.List;

/**
 * This Adapter class extends BaseAdapter and lists
 * the episode numbers, highlighting the selected one.
 */
public class EpisodeAdapter extends BaseAdapter {
  
  private Context context;
  
  private LayoutInflater inflater;
  
  private List<Episode> episodes;
  
  private int selected;
  /**
   * Store previous selected number.
   */
  private int previousSelected;
  
  public EpisodeAdapter(Context context, List<Episode> episodes) {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.episodes = episodes;
  }
  
  /**
   * With selected 2, setSelected(5) leaves previousSelected 2 and selected 5; the list must be
   * redrawn for the change to show.
   */
  public void setSelected(int selected) {
    this.previousSelected = this.selected;
    this.selected = selected;
  }
  
  public int getSelected() {
    return selected;
  }
  
  @Override
  public int getCount() {
    return episodes == null ? 0 : episodes.size();
  }

  @Override
  public Object getItem(int position) {
    return episodes.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    EpisodeViewHolder holder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.vod_sequel_item, parent, false);
      holder = new EpisodeViewHolder(this);
      holder.numberView = (TextViewExt) convertView.findViewById(R.id.vod_sequel_num);
      convertView.setTag(holder);
    } else {
      holder = (EpisodeViewHolder) convertView.getTag();
    }
    
    if (selected == position) {
      holder.numberView.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C3));
    } else {
      holder.numberView.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C9));
    }
    // The text is the episode's own index, not the row position, so a list starting at episode 3
    // shows 3 in row 0.
    holder.numberView.setText(episodes.get(position).getIndex() + "");
    
    return convertView;
  }

  /**
   * revertSelection method.
   * Restores the previously selected position.
   */
  public void revertSelection() {
    // previousSelected is not cleared here. After setSelected(5) from 2, a revert gives 2, and a
    // second revert still gives 2.
    this.selected = previousSelected;
  }
}
