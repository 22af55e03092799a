/*
 * Turns a list of VOD items into grid cells that show a poster, name, score and HD badge. setVods
 * takes the list by reference and notifies the grid. getView reuses recycled cells through a
 * VodViewHolder stored as the view tag and fills them in bindView.
 */
package com.huawei.ott.composite.movielist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.sdk.ottutil.android.ViewUtils;
import com.huawei.ott.vpe.vpenode.VOD;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * This Adapter class binds VOD items
 * to the grid item views.
 */
public class VodAdapter extends BaseAdapter {
  
  private List<VOD> vods = new ArrayList<VOD>();
  
  private LayoutInflater inflater;
  
  private int selectedPosition = -1;
  
  public VodAdapter(Context context) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
  /**
   * Keeps the caller's list object rather than copying it, so later edits by the caller appear on
   * the next redraw.
   */
  public void setVods(List<VOD> vods) {
    this.vods = vods;
    this.notifyDataSetChanged();
  }

  public int getCount() {
    // A null list counts as zero items. getItem returns null for a null list or an out-of-range
    // position instead of throwing.
    return vods == null ? 0 : vods.size();
  }

  @Override
  public Object getItem(int position) {
    return vods == null || position < 0 || position >= vods.size() ? null : vods.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an item's id changes when items shift.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    VodViewHolder holder = null;
    // Child views are inflated and looked up only for new cells; recycled cells get their holder
    // back from the tag.
    if (convertView == null) {
      holder = new VodViewHolder(this);
      convertView = inflater.inflate(R.layout.vod_gridview_item, null);
      holder.posterView = (ImageViewExt) convertView.findViewById(R.id.vod_icon_image);
      holder.nameView = (TextViewExt) convertView.findViewById(R.id.vod_name_text);
      holder.scoreView = (TextViewExt) convertView.findViewById(R.id.vod_score_text);
      holder.hdView = (ImageViewExt) convertView.findViewById(R.id.vod_hd_image);
      
      convertView.setTag(holder);
    } else {
      holder = (VodViewHolder) convertView.getTag();
    }
    VOD vod = vods.get(position);
    bindView(vod, holder);
    return convertView;
  }
  
  private void bindView(VOD item, VodViewHolder holder) {
    if (item != null) {
      /**
       * Set Video HD  
       */
      holder.hdView.setVisibility(View.GONE);
      if (item.getDefinition() == 1) {
        holder.hdView.setVisibility(View.VISIBLE);
      }
      holder.nameView.setText("");
      if (!TextUtils.isEmpty(item.getName())) {
        holder.nameView.setText(item.getName());
      }
      // The average score is turned into a string and then formatted by ViewUtils before display.
      String score = ViewUtils.formatScore(String.valueOf(item.getAverageScore()));
      holder.scoreView.setText(score);
      if (!TextUtils.isEmpty(item.getPicture())) {
        holder.posterView.setTag(item.getPicture());
        if(holder.posterView.getTag() != null && holder.posterView.getTag().equals(item.getPicture())) {
          // Posters load through the shared ImageLoader with memory caching enabled.
          DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
          ImageLoader.getInstance().displayImage(item.getPicture(), holder.posterView, displayImageOptions);
        }
      }
    }
  }

}
