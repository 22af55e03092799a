/*
 * Builds one row per channel schedule, showing the number and name, the logo, the program airing
 * now, and HD, audio, favorite and lock icons. The current channel's row is highlighted. Schedules
 * arrive through setSchedules, and the current channel through the constructor or
 * setCurrentSchedule, which also keeps the prior channel so revertSchedule can undo one change.
 * getView reuses rows through a MiniEpgViewHolder in the view tag and sets every field on each
 * call, so recycled rows carry nothing over.
 */
package com.huawei.ott.composite.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.util.PlayerUtils;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * This Adapter class extends BaseAdapter and lists
 * all channels with their current program.
 */
public class MiniEpgAdapter extends BaseAdapter {
  
  private final Context context;
  
  private final LayoutInflater inflater;
  
  /**
   * Set only through setSchedules and kept by reference; it stays null until then, and getCount
   * and getSchedule treat null as no rows.
   */
  private List<Schedule> schedules;
  
  /**
   * previous Schedule
   */
  private Schedule previousSchedule;
  
  /**
   * currentSchedule
   */
  private Schedule currentSchedule;
  
  /**
   * currentSchedule and its id must be non-null, since getView calls getId().equals on it for
   * every row.
   */
  public MiniEpgAdapter(Context context, Schedule currentSchedule) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.currentSchedule = currentSchedule;
  }
  
  public int getCount() {
    return schedules == null ? 0 : schedules.size();
  }

  public Schedule getSchedule(int position) {
    // Returns null only when no list is set; a position outside the list throws from List.get.
    return schedules != null ? schedules.get(position) : null;
  }

  @Override
  public Object getItem(int position) {
    return getSchedule(position);
  }
  
  public long getItemId(int position) {
    // Every row reports id 0.
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    MiniEpgViewHolder holder = null;
    if (convertView == null) {
      holder = new MiniEpgViewHolder(this);
      convertView = inflater.inflate(R.layout.player_listview_item_miniepg, parent, false);
      holder.rootView = (RelativeLayoutExt) convertView.findViewById(R.id.item_root);
      holder.channelNameView = (TextViewExt) convertView.findViewById(R.id.textview_channel_name_text);
      holder.programNameView = (TextViewExt) convertView.findViewById(R.id.textview_programe_name_text);
      holder.channelLogoView = (ImageViewExt) convertView.findViewById(R.id.imageview_channel_logo);
      holder.channelHdView = (ImageViewExt) convertView.findViewById(R.id.imageview_channellogo_hd);
      holder.lockView = (ImageViewExt) convertView.findViewById(R.id.imageview_channel_lock_image);
      holder.favoriteView = (ImageViewExt) convertView.findViewById(R.id.imageview_channel_favorite_image);
      holder.audioView = (ImageViewExt) convertView.findViewById(R.id.imageview_channel_audio);
      holder.dividerView = (ImageViewExt) convertView.findViewById(R.id.imageview_min_epg_divider);
      convertView.setTag(holder);
    } else {
      holder = (MiniEpgViewHolder) convertView.getTag();
    }
    
    Schedule schedule = schedules.get(position);
    
    String channelName = schedule.getName();
    if (!TextUtils.isEmpty(channelName)) {
      // A named channel shows its number padded by PlayerUtils, then a space and the name; a
      // missing name shows the unknown label without the number.
      holder.channelNameView.setText(PlayerUtils.padNumber(schedule.getNumber()) + " " + channelName);
    } else {
      holder.channelNameView.setText(Strings.getInstance().getString(R.string.tips_unknown));
    }
    
    String picture = schedule.getPicture();
    if (!TextUtils.isEmpty(picture)) {
      // Loads the logo through the shared ImageLoader with memory caching; a channel without a
      // picture gets the default channel drawable.
      DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
      ImageLoader.getInstance().displayImage(picture, holder.channelLogoView, displayImageOptions);
    } else {
      holder.channelLogoView.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.common_bg_defaultchannel));
    }
    
    List<Program> programs = schedule.getProgramList();
    // If there are no programs, programNameView is cleared, so a recycled row shows no stale
    // program name.
    if (hasPrograms(programs)) {
      // PlayerUtils picks which program is current, and the returned index is passed straight to
      // get, so it must lie inside the list.
      int currentProgramIndex = PlayerUtils.findCurrentProgramIndex(programs);
      Program program = programs.get(currentProgramIndex);
      
      String programName = program.getName();
      if (!TextUtils.isEmpty(programName)) {
        holder.programNameView.setText(programName);
      } else {
        holder.programNameView.setText(Strings.getInstance().getString(R.string.tips_unknown));
      }
    } else {
      holder.programNameView.setText("");
    }
      
    // Only value 1 shows the HD or audio icon; any other value hides it.
    holder.channelHdView.setVisibility(schedule.getDefinition() == 1 ? View.VISIBLE : View.GONE);
    holder.audioView.setVisibility(schedule.getIsAudio() == 1 ? View.VISIBLE : View.GONE);
    
    // The current channel is matched by id, not object identity, so a fresh Schedule with the same
    // id still gets the C3 highlight.
    if (this.currentSchedule.getId().equals(schedule.getId())) {
      holder.rootView.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C3));
    } else {
      holder.rootView.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), android.R.color.transparent));
    }
    
    // Any nonzero favorite or lock status shows that icon.
    holder.favoriteView.setVisibility(schedule.getFavoriteStatus() == 0 ? View.GONE : View.VISIBLE);
    holder.lockView.setVisibility(schedule.getLockStatus() == 0 ? View.GONE : View.VISIBLE);
    
    // Reads back the visibilities set just above. The divider appears only when both icons show,
    // as with favorite 1 and lock 1, and hides when either status is 0.
    if (holder.favoriteView.getVisibility() == View.VISIBLE && holder.lockView.getVisibility() == View.VISIBLE) {
      holder.dividerView.setVisibility(View.VISIBLE);
    } else {
      holder.dividerView.setVisibility(View.GONE);
    }
    
    return convertView;
  }

  public boolean hasPrograms(List<Program> programs) {
    return programs != null && programs.size() != 0;
  }

  /**
   * Does not notify the view, so callers must call notifyDataSetChanged to redraw.
   */
  public void setSchedules(List<Schedule> schedules) {
    this.schedules = schedules;
  }

  public Schedule getCurrentSchedule() {
    return currentSchedule;
  }

  public void setCurrentSchedule(Schedule currentSchedule) {
    // Keeps one step of history: switching from A to B stores A, and switching again to C replaces
    // it with B.
    this.previousSchedule = this.currentSchedule;
    this.currentSchedule = currentSchedule;
  }
  
  /**
   * Revert currentSchedule
   * 
   */
  public void revertSchedule() {
    // Restores the stored schedule once and clears it, so a second call does nothing until
    // setCurrentSchedule runs again; the list must be redrawn to show the change.
    if (previousSchedule != null) {
      this.currentSchedule = previousSchedule;
      previousSchedule = null;
    }
  }

  @Override
  public boolean isEmpty() {
    // Uses the same test as getCount, so a null schedule list counts as empty.
    return getCount() == 0;
  }

}
