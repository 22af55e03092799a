/*
 * Lists available bitrates and labels 0 as the automatic option, formatting the others through
 * PlayerUtils. It highlights the row whose bitrate equals the selected value. Rows are reused
 * through a BitrateViewHolder kept in the view tag.
 */
package com.huawei.ott.composite.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.util.PlayerUtils;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;

import java.util.List;

/**
 * This Adapter class extends BaseAdapter and lists
 * all bitrates, highlighting the selected one.
 */
public class BitrateAdapter extends BaseAdapter {
  
  private Context context;
  
  private LayoutInflater inflater;
  
  private List<Integer> bitrates;
  
  /**
   * Holds a bitrate value, not a row position; the default 0 highlights the automatic entry.
   */
  private int selected;
  
  public BitrateAdapter(Context context, List<Integer> bitrates) {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.bitrates = bitrates;
  }
  
  public void setSelected(int selected) {
    this.selected = selected;
  }
  
  @Override
  public int getCount() {
    // A null list yields no rows, so getView is not asked for any position.
    return bitrates == null ? 0 : bitrates.size();
  }

  @Override
  public Object getItem(int position) {
    return bitrates.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    BitrateViewHolder holder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.player_bitrating_item, parent, false);
      holder = new BitrateViewHolder(this);
      holder.titleView = (TextViewExt) convertView.findViewById(R.id.bitrating_item);
      convertView.setTag(holder);
    } else {
      holder = (BitrateViewHolder) convertView.getTag();
    }
    
    // A bitrate of 0 shows the automatic label instead of a formatted number.
    if (bitrates.get(position) == 0) {
      holder.titleView.setText(Strings.getInstance().getString(R.string.code_rate_auto));
    } else {
      holder.titleView.setText(PlayerUtils.formatBitrate((int) (bitrates.get(position))));
    }
    
    // Compares this row's value with selected. With bitrates [0, 800] and selected 800, the second
    // row gets C3 and the first gets C1.
    if (selected == bitrates.get(position)) {
      holder.titleView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C3));
    } else {
      holder.titleView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C1));
    }
    
    return convertView;
  }

}
