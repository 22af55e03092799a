/*
 * Shows a detail strip of trailer clips followed by stills. Positions below the clip count bind a
 * clip, and the rest bind the still at the position minus the clip count. Clips show a mask and a
 * duration, plus either a play icon or, at playingIndex, the playing layout. Stills hide all of
 * those and load a thumbnail, falling back to the full image. The constructor reads the lists from
 * a VODDetail, setData replaces them, setPlayingIndex moves the playing marker, and each of the
 * two setters triggers a rebind.
 */
package com.huawei.ott.module.vod.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.vpenode.Still;
import com.huawei.ott.vpe.vpenode.VODDetail;
import com.huawei.ott.vpe.vpenode.VODMediaFile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VodDetailStillAdapter extends BaseAdapter {

    private Context context;
    
    private VODDetail detail;
    
    private List<VODMediaFile> clips;
    
    private List<Still> stills;
    
    private String  posterUrl;
    
    /**
     * The start value of -2 matches no row position, so no clip starts out marked as playing.
     */
    private int playingIndex = -2;

    public VodDetailStillAdapter(Context context, VODDetail detail) {
        this.context = context;
        this.detail = detail;
        // With a null detail both lists stay null and getCount gives 0.
        if (detail != null) {
            this.clips = detail.getClipFiles();
            this.stills = detail.getStills();
            this.posterUrl = detail.getPicture();
        }
    }
    
    public void setData(List<VODMediaFile> clips, List<Still> stills) {
        this.clips = clips;
        this.stills = stills;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: two clips and three stills give 5 rows; a null list counts as 0.
        int count = 0;
        if (clips != null) {
            count += clips.size();
        }
        if (stills != null) {
            count += stills.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Position serves as both item and id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VodDetailStillViewHolder holder = null;
        if (convertView != null) {
            holder = (VodDetailStillViewHolder) convertView.getTag();
        } else {
            holder = new VodDetailStillViewHolder(this);
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.vod_detail_still_item, parent, false);
            holder.thumbnail = (ImageViewExt) convertView.findViewById(R.id.vod_still);
            holder.playIcon = (ImageViewExt) convertView.findViewById(R.id.vod_play_icon);
            holder.playingLayout = (RelativeLayout) convertView.findViewById(R.id.playing_layout);
            holder.maskLayout = (RelativeLayout) convertView.findViewById(R.id.vod_still_mask);
            holder.durationText = (TextViewExt) convertView.findViewById(R.id.duration_text);
            convertView.setTag(holder);
        }
        // Example with two clips: positions 0 and 1 go to bindClip, and positions 2 to 4 go to
        // bindStill.
        if (clips != null && position < clips.size()) {
            bindClip(holder, position);
        } else {
            if (stills != null) {
                bindStill(holder, position);
            }
        }
        return convertView;
    }

    private void bindClip(VodDetailStillViewHolder holder, int position) {
        VODMediaFile clip = clips.get(position);
        holder.maskLayout.setVisibility(View.VISIBLE);
        holder.durationText.setVisibility(View.VISIBLE);
        // The clip's elapse time is multiplied by 1000 before DateCalendarUtils.parseSec formats
        // it.
        holder.durationText.setText(DateCalendarUtils.parseSec(clip.getElapseTime() * 1000));
        // An empty picture URL loads nothing into the thumbnail view.
        if (!TextUtils.isEmpty(clip.getPicture())) {
            ImageLoader.getInstance().displayImage(clip.getPicture(),
                holder.thumbnail,
                new DisplayImageOptions.Builder().cacheInMemory(true).build());
        }
        holder.thumbnail.setContentDescription("Trailler");
        // Both branches set both views, so a recycled row always shows the correct playing state
        // for this clip.
        if (playingIndex == position) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.playingLayout.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the clip-only views; bindClip makes the mask and duration visible again.
     */
    private void bindStill(VodDetailStillViewHolder holder, int position) {
        holder.playingLayout.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.GONE);
        holder.maskLayout.setVisibility(View.GONE);
        holder.durationText.setVisibility(View.GONE);
        if (clips != null) {
            // Turns the row position into a stills index; e.g. position 3 with two clips becomes
            // index 1.
            position -= clips.size();
        }
        // For an index outside the stills list, no image is loaded.
        if (position >= 0 && position < stills.size()) {
            if (!TextUtils.isEmpty(stills.get(position).getThumbnail())) {
                ImageLoader.getInstance().displayImage(stills.get(position).getThumbnail(),
                    holder.thumbnail,
                    new DisplayImageOptions.Builder().cacheInMemory(true).build());
            } else if (!TextUtils.isEmpty(stills.get(position).getImage())) {
                ImageLoader.getInstance().displayImage(stills.get(position).getImage(),
                    holder.thumbnail,
                    new DisplayImageOptions.Builder().cacheInMemory(true).build());
            }
        }
        holder.thumbnail.setContentDescription("Still");
    }
    
    /**
     * Rebinds so that the old and new playing rows both update; a negative value matches no row.
     */
    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
        super.notifyDataSetChanged();
    }
}
