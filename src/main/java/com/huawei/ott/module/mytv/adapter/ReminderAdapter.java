/*
 * Shows reminders as fixed-height rows with channel, program name, time slot and a cancel button.
 * Row views are cached in a ReminderViewHolder stored as the row tag. Each bind gives the cancel
 * button a new ReminderClickListener. That listener adds the row's reminder to the shared
 * selectedReminders list and passes the whole list to the ReminderDeleter callback. setReminders
 * swaps the backing list.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.module.mytv.activity.ReminderDeleter;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Reminder;

import java.util.List;

/**
 * Adapter for the reminder list.
 */
public class ReminderAdapter extends BaseAdapter {

    static final String TAG = RecordingAdapter.class.getName();

    private Context context;

    private List<Reminder> reminders;

    /**
     * Shared with ReminderClickListener, which appends to it on each cancel click; the caller
     * creates it and passes it in.
     */
    List<Reminder> selectedReminders;

    ReminderDeleter callback;

    private Integer rightHeight;

    /**
     * <p>
     * constructor function
     * </p>
     * @param context
     * @param selectedReminders
     * @param reminders
     * @param callback
     */
    public ReminderAdapter(Context context, List<Reminder> selectedReminders, List<Reminder> reminders,
            ReminderDeleter callback) {
        super();
        this.context = context;
        this.selectedReminders = selectedReminders;
        this.reminders = reminders;
        this.callback = callback;
        // Pad and phone use different row heights. getDimensionPixelOffset truncates to whole
        // pixels, while getDimensionPixelSize rounds and gives at least one pixel.
        if (DeviceInfo.isPad()) {
        	this.rightHeight = context.getResources().getDimensionPixelOffset(R.dimen.tv_channel_102dp);
        }else{
        	this.rightHeight = context.getResources().getDimensionPixelSize(R.dimen.tv_channel_82dp);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list counts as empty.
        return reminders == null ? 0 : reminders.size();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return getReminder(position);
    }

    /**
     * 
     * {get current item}
     * @param position
     * @return
     */
    public Reminder getReminder(int position) {
        return reminders.get(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getNormalView(position, convertView, parent);
    }

    /**
     * Builds a new row only when there is none to recycle, then binds the reminder at position on
     * every call.
     */
    private View getNormalView(int position, View convertView, ViewGroup parent) {
        ReminderViewHolder holder = null;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ReminderViewHolder(this);
            rowView = LayoutInflater.from(context).inflate(R.layout.reminder_item, parent, false);
            holder.channelNameView = (TextViewExt) rowView.findViewById(R.id.reminder_channel_name);
            
            holder.programNameView = (TextViewExt) rowView.findViewById(R.id.reminder_program_name);
            holder.programTimeView = (TextViewExt) rowView.findViewById(R.id.reminder_program_time);
            holder.cancelButton = (ButtonExt) rowView.findViewById(R.id.reminder_cancel_button);

            // The cancel button background must be a GradientDrawable; its border is set per new
            // row to 1dp on pad or 0.5625dp on phone, both in color C57.
            final GradientDrawable border = (GradientDrawable) holder.cancelButton.getBackground();
            if (DeviceInfo.isPad()) {
                border.setStroke(DensityUtil.dip2px(context, 1.0f),
                        Colors.getInstance().getColor(context.getResources(), R.color.C57));
                
                // Pad rows also get the same 1dp border on the item background, which must
                // likewise be a GradientDrawable.
                RelativeLayoutExt itemLayout = (RelativeLayoutExt) rowView.findViewById(R.id.reminder_item_pad);
                final GradientDrawable itemDrawable = (GradientDrawable) itemLayout.getBackground();
                itemDrawable.setStroke(DensityUtil.dip2px(context, 1.0f), Colors.getInstance().getColor(
                		context.getResources(), R.color.C57));
            } else {
                border.setStroke(DensityUtil.dip2px(context, 0.5625f),
                        Colors.getInstance().getColor(context.getResources(), R.color.C57));
            }

            // Row height is forced to the value chosen in the constructor, at full width.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rightHeight);
            DebugLog.error(TAG, "rightHeight = " + rightHeight);
            rowView.setLayoutParams(layoutParams);
            rowView.setTag(holder);
        } else {
            holder = (ReminderViewHolder) rowView.getTag();
        }

        Reminder reminder = reminders.get(position);
        holder.channelNameView.setText(reminder.getChannelName());
        
        holder.programNameView.setText(reminder.getName());
        holder.programTimeView.setText(ProgramTimeUtil.formatTimeSlot(reminder.getBeginTime(), reminder.getEndTime()));
        // A new listener on each bind ties the button to the reminder now shown, so a recycled row
        // never acts on the reminder it showed before.
        holder.cancelButton.setOnClickListener(new ReminderClickListener(this, reminder));
        return rowView;
    }

    /**
     * Replaces the backing list only; nothing here notifies the list view, so the caller has to
     * refresh it.
     */
    public void setReminders(List<Reminder> reminders) {
        this.reminders = reminders;
    }

}
