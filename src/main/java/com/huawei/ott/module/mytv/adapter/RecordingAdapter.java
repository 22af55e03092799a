/*
 * Binds recordings to rows showing a poster, a name, a time slot, a status text, a progress bar, a
 * right-side button and a selection icon. getView reuses a RecordingViewHolder from the row tag,
 * refreshes the selection, then hands the layout to updateStatusViews. That method treats type 3
 * as a single recording styled by its status and every other type as a series. Selection lives in
 * selectedRecordings, a list shared with the caller. applySelectedType fills or empties it in
 * bulk, and updateSelection keeps it in step row by row. Click listener objects report DELETE,
 * UPDATE or CHECK to the RecordingActionListener.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Recording;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 录制适配器
 */
public class RecordingAdapter extends MyTVBaseAdapter
{
    
    /**
     * Log tag, also used by the click listener classes in this package.
     */
    static final String TAG = RecordingAdapter.class.getName();
    
    private List<Recording> recordings;
    
    /**
     * Held by reference, so adding or removing entries here also changes the caller's list.
     */
    private List<Recording> selectedRecordings;
    
    /**
     * Package-private so the click listener classes can reach it through their adapter reference.
     */
    RecordingActionListener listener;
    
    /** 构造函数 */
    public RecordingAdapter(Context context, List<Recording> recordings,
            List<Recording> selectedRecordings, RecordingActionListener listener)
    {
        this.context = context;
        this.recordings = recordings;
        this.selectedRecordings = selectedRecordings;
        this.listener = listener;
    }
    
    @Override
    public int getCount()
    {
        return recordings == null ? 0 : recordings.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return recordings.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RecordingViewHolder holder = null;
        
        // New rows get every child view looked up once and the progress bar colored; recycled rows
        // reuse the holder from the tag.
        if (null == convertView)
        {
            holder = new RecordingViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mytv_item_recording_swipe, parent, false);
            holder.deleteImage = (ImageViewExt) convertView
                    .findViewById(R.id.record_delete_img);
            holder.posterImage = (ImageViewExt) convertView
                    .findViewById(R.id.record_posterIv);
            holder.channelNameText = (TextViewExt) convertView
                    .findViewById(R.id.record_channelname_txt);
            holder.timeText = (TextViewExt) convertView.findViewById(R.id.record_time_txt);
            holder.statusText = (TextViewExt) convertView
                    .findViewById(R.id.record_status_txt);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.records_progressbar);
            
            // Colors are set only when the row is created, and a recycled row keeps its progress
            // bar styling.
            ProgressbarUtil.getInstance().setProgressAndBackgroundColor(
                    context.getResources(),
                    holder.progressBar,
                    R.color.C52,
                    R.color.C55);
            
            holder.deleteText = (TextViewExt) convertView
                    .findViewById(R.id.mytv_text_item_delete);
            holder.stopButton = (ButtonExt) convertView.findViewById(R.id.record_stop_btn);
            convertView.setTag(holder);
        }
        else
        {
            holder = (RecordingViewHolder) convertView.getTag();
        }
        
        final Recording recording = recordings.get(position);
        // Selection runs before the status views, and each bind may add to or remove from
        // selectedRecordings depending on the bulk selection type.
        updateSelection(recording, holder.deleteImage);
        loadPoster(recording, holder.posterImage);
        holder.channelNameText.setText(recording.getName());
        holder.timeText.setText(ProgramTimeUtil.formatTimeSlot(recording.getBeginTime(),
                recording.getEndTime()));
        
        // A new listener is bound on every call, so a recycled row's button acts on the recording
        // now at this position.
        holder.stopButton.setOnClickListener(new RecordingRightClickListener(this,
                position,
                recording));
        
        // 配置样式属性
        // 如果是手机加入删除事件监听
        if (!DeviceInfo.isPad())
        {
            // Only phones get the delete-text handler; the pad branch sets a bordered background
            // instead.
            holder.deleteText.setOnClickListener(new RecordingDeleteClickListener(this,
                    position,
                    recording));
        }
        else
        {
            // 平板时加入边框属性
            RelativeLayoutExt layout = (RelativeLayoutExt) convertView
                    .findViewById(R.id.record_border_layout);
            layout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(
                    context,
                    4f,
                    R.color.C57,
                    1f));
        }
        
        // This runs last because it may overwrite the time text set above; for example, series
        // rows on phones replace the time slot with the series tip.
        updateStatusViews(recording, holder);
        
        return convertView;
    }
    
    /**
     * Series rows ignore status. Pads show the series tip in the status text and hide the time.
     * Phones shift the name and time and put the tip in the time text. Both hide the progress bar
     * and show the arrow button unless edit mode is on.
     */
    private void updateStatusViews(Recording recording, RecordingViewHolder holder)
    {
        // type 3 is a single recording, every other type is shown as a series recording
        if (3 != recording.getType())
        {
            if (DeviceInfo.isPad())
            {
                setStatusText(holder.statusText, R.string.tips_series_record, null);
                holder.timeText.setVisibility(View.INVISIBLE);
            }
            else
            {
                setTopMargin(holder.channelNameText, 16);
                holder.timeText.setText(Strings.getInstance().getString(
                        R.string.tips_series_record));
                setTopMargin(holder.timeText, 51);
                holder.statusText.setVisibility(View.INVISIBLE);
            }
            
            holder.progressBar.setVisibility(View.INVISIBLE);
            setButtonBackground(holder.stopButton, R.drawable.bt_arrow_normal);
        }
        else
        {
            updateStatus(recording, holder);
        }
    }
    
    /**
     * Status -1 and 10 hide the action button; 0 and 8 show the completion tip with a play icon; 1
     * shows progress with a pause icon; 2 shows the failure tip. Any other code is logged and
     * reported by toast without changing the row.
     */
    private void updateStatus(Recording recording, RecordingViewHolder holder)
    {
        switch (recording.getStatus())
        {
            case -1:
            case 10:
                if (DeviceInfo.isPad())
                {
                    holder.timeText.setVisibility(View.INVISIBLE);
                    // On pads the time slot text is copied into the status line, because the time
                    // view itself is hidden.
                    setStatusText(holder.statusText,
                            -1,
                            holder.timeText.getText().toString());
                }
                else
                {
                    setTopMargin(holder.channelNameText, 16);
                    setTopMargin(holder.timeText, 51);
                    holder.statusText.setVisibility(View.INVISIBLE);
                }
                
                holder.progressBar.setVisibility(View.INVISIBLE);
                // -1 makes setButtonBackground hide the button while keeping its space.
                setButtonBackground(holder.stopButton, -1);
                break;
            case 0:
            case 8:
                if (DeviceInfo.isPad())
                {
                    holder.timeText.setVisibility(View.VISIBLE);
                }
                else
                {
                    setTopMargin(holder.channelNameText, 11);
                    setTopMargin(holder.timeText, 35);
                }
                setStatusText(holder.statusText, R.string.tips_status_complete, null);
                holder.progressBar.setVisibility(View.INVISIBLE);
                setButtonBackground(holder.stopButton, R.drawable.ic_play_gray);
                break;
            case 1:
                holder.timeText.setVisibility(View.VISIBLE);
                
                if (!DeviceInfo.isPad())
                {
                    setTopMargin(holder.channelNameText, 11);
                    setTopMargin(holder.timeText, 35);
                }
                
                holder.statusText.setVisibility(View.INVISIBLE);
                // The recording's progress value goes to the bar unchanged, so it is read against
                // the bar's max.
                holder.progressBar.setProgress(recording.getProgress());
                holder.progressBar.setVisibility(View.VISIBLE);
                setButtonBackground(holder.stopButton, R.drawable.ic_pause);
                break;
            case 2:
                if (DeviceInfo.isPad())
                {
                    holder.timeText.setVisibility(View.VISIBLE);
                }
                else
                {
                    setTopMargin(holder.channelNameText, 11);
                    setTopMargin(holder.timeText, 35);
                }
                
                setStatusText(holder.statusText, R.string.tips_status_failed, null);
                holder.progressBar.setVisibility(View.INVISIBLE);
                setButtonBackground(holder.stopButton, -1);
                break;
            default:
                // Unknown codes leave the views as the previous binding of this row set them.
                DebugLog.error(TAG, "Unknown record status:" + recording.getStatus());
                ToastUtil.showToast(context, "Unknown record status");
                break;
        }
    }
    
    /**
     * Only phones get the margin, converted from dip by DensityUtil.dip2px. The cast requires the
     * view to sit in a RelativeLayout. Every device still gets the view made visible.
     */
    protected void setTopMargin(View view, int margin)
    {
        if (!DeviceInfo.isPad())
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = DensityUtil.dip2px(context, margin);
            view.setLayoutParams(params);
        }
        view.setVisibility(View.VISIBLE);

    }
    
    /**
     * A null or empty picture URL falls back to a bundled default, one for single recordings of
     * type 3 and another for series. Otherwise the shared ImageLoader loads the URL with memory
     * caching.
     */
    private void loadPoster(Recording recording, ImageViewExt posterImage)
    {
        String poster = recording.getPicture();
        if (TextUtils.isEmpty(poster))
        {
            if (3 == recording.getType())
            {
                posterImage.setImageDrawable(Drawables.getInstance().getDrawable(context
                        .getResources(), R.drawable.bg_record_default));
            }
            else
            {
                posterImage.setImageDrawable(Drawables.getInstance().getDrawable(context
                        .getResources(), R.drawable.bg_seriesrecord_default));
            }
        }
        else
        {        	
        	ImageLoader.getInstance().displayImage(poster, posterImage, 
        			new DisplayImageOptions.Builder()
        				.cacheInMemory(true)
                        .build());
        }
    }
    
    /**
     * Applies the bulk selection type to one recording, so rows bound after selecting all or none
     * agree with it. Under ALL a recording is added only if absent, which avoids duplicates. The
     * icon then reflects membership, and in edit mode the listener is asked to refresh.
     */
    private void updateSelection(Recording recording, ImageViewExt deleteImage)
    {
        if (getSelectedType() == SelectedType.ALL
                && !selectedRecordings.contains(recording))
        {
            selectedRecordings.add(recording);
        }
        else if (getSelectedType() == SelectedType.NONE)
        {
            selectedRecordings.remove(recording);
        }
        
        boolean choosed = selectedRecordings.contains(recording);
        updateChoiceIcon(choosed, deleteImage);
        
        if (this.getListener() != null && editMode)
        {
            this.getListener().refresh();
        }
    }
    
    /**
     * For ALL the shared list is cleared and refilled with every recording. For NONE only this
     * adapter's recordings are removed, and other types leave the list untouched.
     * notifyDataSetChanged rebinds the visible rows, running updateSelection for each.
     */
    public void applySelectedType(SelectedType selectedType)
    {
        this.selectedType = selectedType;
        if (getSelectedType() == SelectedType.ALL)
        {
            selectedRecordings.clear();
            selectedRecordings.addAll(recordings);
        }
        else if (getSelectedType() == SelectedType.NONE)
        {
            selectedRecordings.removeAll(recordings);
        }
        
        notifyDataSetChanged();
    }
    
    /**
     * With no text, the resource string is shown in C3 for the failure tip and in C8 otherwise.
     * With text, that text is shown in C8 and resourceId is ignored, so callers pass -1 there.
     */
    private void setStatusText(TextViewExt statusText, int resourceId, String text)
    {
        if (null == text)
        {
            if (resourceId == R.string.tips_status_failed)
            {
                statusText.setTextColor(Colors.getInstance().getColor(
                        context.getResources(),
                        R.color.C3));
            }
            else
            {                
            	statusText.setTextColor(Colors.getInstance().getColor(
                        context.getResources(),
                        R.color.C8));
            }
            
            statusText.setText(Strings.getInstance().getString(resourceId));
        }
        else
        {
            statusText.setTextColor(Colors.getInstance().getColor(
                    context.getResources(),
                    R.color.C8));
            statusText.setText(text);
        }
        
        statusText.setVisibility(View.VISIBLE);
    }
    
    /**
     * Edit mode removes the button from layout (GONE) whatever the resource. Otherwise -1 hides it
     * but keeps its space (INVISIBLE), and any other id becomes the background and the button is
     * shown.
     */
    private void setButtonBackground(ButtonExt stopButton, int resourceID)
    {
        if (editMode)
        {
            stopButton.setVisibility(View.GONE);
        }
        else if (-1 == resourceID)
        {
            stopButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            stopButton.setBackgroundResource(resourceID);
            stopButton.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Refreshes one row's selection icon without a full redraw. Positions outside the visible
     * range return early. Inside it, the child index is the position minus the first visible
     * position; for example, position 12 with first visible 10 is child 2.
     */
    public void updateSelectionAt(AdapterView listView, int position)
    {
        if (null == listView)
        {
            return;
        }
        
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (position < first || position > last)
        {
            return;
        }
        
        int targetView = position - first;
        View view = listView.getChildAt(targetView);
        // Children tagged with anything else are skipped, so the holder cast below cannot fail.
        if (view.getTag() instanceof RecordingViewHolder)
        {
            Recording recording = (Recording) getItem(position);
            updateSelection(recording, ((RecordingViewHolder) view.getTag()).deleteImage);
        }
    }
}
