/*
 * Binds watch-history entries to swipeable list rows: the poster, an HD badge, the name, playback
 * progress and a "watched" time or completed text. Shared state and helpers such as context,
 * fragment, loadImage, bindChoice and swipeDelete come from MyTVBaseAdapter. Each row's delete
 * text gets a DeleteClickListener that calls swipeDelete with the parent list and the row
 * position. Views are recycled through HistoryViewHolder, which is stored as the row's tag.
 */
package com.huawei.ott.module.mytv.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.vpenode.History;

import java.util.List;

/**
 * The History list's data adapter
 */
public class HistoryAdapter extends MyTVBaseAdapter {

    private final String logTag = "HistoryAdapter";

    // History list data
    private List<History> histories;

    /**
     * History Adapter
     * 
     * @param fragment
     *            instance of the fragment which contains this adapter
     * @param histories
     *            history list data
     */
    public HistoryAdapter(Fragment fragment, List<History> histories) {

        // The context comes from the fragment's activity, so the fragment should be attached when
        // the adapter is created.
        context = fragment.getActivity();
        this.fragment = fragment;
        this.histories = histories;

    }

    @Override
    public int getCount() {

        return histories == null ? 0 : histories.size();

    }

    @Override
    public Object getItem(int position) {

        return histories.get(position);

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {

        HistoryViewHolder holder;
        if (convertView == null) {
			// Only a newly inflated row looks up its views and styles its progress bar; recycled
			// rows reuse the holder from the tag.
			holder = new HistoryViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.mytv_item_history_swipe, parent, false);
            holder.playbillImage = (ImageViewExt) convertView.findViewById(R.id.image_playbill);
            holder.hdPosterImage = (ImageViewExt) convertView.findViewById(R.id.image_playbill_hd_poster);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.mytv_progressbar);
            ProgressbarUtil.getInstance().setProgressAndBackgroundColor(context.getResources(),
            		holder.progressBar,
            		R.color.C52, R.color.C55);
            holder.nameText = (TextViewExt) convertView.findViewById(R.id.mytv_text_history_name);
            holder.deleteStateImage = (ImageViewExt) convertView.findViewById(R.id.mytv_img_delete_state);
            holder.watchedTimeText = (TextViewExt) convertView.findViewById(R.id.mytv_text_watched_time);
            holder.deleteText = (TextViewExt)convertView.findViewById(R.id.mytv_text_item_delete);

            // On pads the back layout is hidden and stored in the holder. On other devices
            // backLayout stays null.
            if (DeviceInfo.isPad()) {
                holder.backLayout = (RelativeLayoutExt)convertView.findViewById(R.id.back_layout);
                holder.backLayout.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        History item = histories.get(position);

        loadImage(holder.playbillImage, item.getPicture());

        // A definition of 1 shows the HD badge. Every other value hides it, and INVISIBLE keeps
        // its layout space.
        if (1 == item.getDefinition()) {
            holder.hdPosterImage.setVisibility(View.VISIBLE);
        }else{
            holder.hdPosterImage.setVisibility(View.INVISIBLE);
        }
        
        holder.nameText.setText(item.getName());

        holder.progressBar.setProgress(item.getProgress());
        
        int time = 0;
        // The time is parsed only when it is a non-empty string of digits. A digits-only value too
        // large for int, such as "99999999999", still throws NumberFormatException, which is
        // logged, and time stays 0.
        if (!TextUtils.isEmpty(item.getTime()) && TextUtils.isDigitsOnly(item.getTime())) {
            try {
                time = Integer.parseInt(item.getTime());
            } catch (NumberFormatException e) {
                DebugLog.warn(logTag, "itemHistory.getTime() is not a number, id is " + item.getId());
            }
        }
        
        // The time is taken as seconds and converted to milliseconds for parseSec, so "90" becomes
        // 90000.
        String str = Strings.getInstance().getString(R.string.tips_history_watched,
                DateCalendarUtils.parseSec(time*1000));
        // A progress of 100 or more replaces the watched-time text with the completed message.
        if(item.getProgress() >= 100){
            str = Strings.getInstance().getString(R.string.tips_history_watched_completed);
        }
        holder.watchedTimeText.setText(str);

		// A new listener is created on every bind because a recycled row can now be showing a
		// different position.
		holder.deleteText.setOnClickListener(new DeleteClickListener(this, parent, position));

        bindChoice(parent, position, holder.deleteStateImage);
        
        
        // Casts parent to AbsListView, so the list must be an AbsListView.
        DebugLog.info("CommonFragment", "count:" + ((AbsListView) parent).getCheckedItemCount());
        DebugLog.info("CommonFragment", "getCount:" + getCount());
        return convertView;

    }
    

}
