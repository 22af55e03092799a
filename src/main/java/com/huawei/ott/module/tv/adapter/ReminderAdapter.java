/*
 * Shows reminder entries as rows with program name, channel name, a date and time range, a
 * checkbox icon and a divider. The constructor builds a month-number to short-name map from a
 * comma-separated string resource, and formatTimeRange uses it to write the start date as day,
 * month name and year, followed by start and end clock times. A single selected position, -1 for
 * none, decides which row shows the checked box, and setSelectedPosition redraws the list. Pad
 * devices inflate a different row layout that is read through the same view ids.
 */
package com.huawei.ott.module.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.tv.bean.ReminderInfo;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class ReminderAdapter extends BaseAdapter {
    private List<ReminderInfo> items;
    /**
     * -1 matches no row position, so no checkbox starts checked.
     */
    private int selectedPosition = -1;
    private Context context;
    /**
     * Keys are two-digit month numbers such as "01" and "12", matching the month part of a
     * yyyyMMdd string.
     */
    private HashMap<String, String> monthNames = new HashMap<>(16);

    public ReminderAdapter(Context context) {
        this.context = context;
        String[] monthNameArray = Strings.getInstance().getString(R.string.date_month_short_list).split(",");
        // Index 0 becomes key "01" and index 9 becomes "10", so the list's order must follow the
        // calendar months.
        for (int i = 0; i < monthNameArray.length; i++) {
            // months 1-9 are keyed with a leading zero, as in "yyyyMMdd"
            if (i < 9) {
                monthNames.put("0" + String.valueOf(i + 1), monthNameArray[i]);
            } else {
                monthNames.put(String.valueOf(i + 1), monthNameArray[i]);
            }
        }
    }
    
    public List<ReminderInfo> getItems() {
        return items;
    }

    public void setItems(List<ReminderInfo> items) {
        // Does not notify the list; new items appear only once the list is redrawn, for example by
        // setSelectedPosition.
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws the visible rows so the old row's checkbox unchecks and the new one checks.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        DebugLog.debug("ReminderDialogAdapter", "getCount");
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        DebugLog.debug("ReminderDialogAdapter", "getItem, position=" + position);
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        DebugLog.info("ReminderDialogAdapter", "getItemId, position=" + position);
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DebugLog.info("ReminderDialogAdapter", "getView, position=" + position);

        ReminderViewHolder holder;
    	if (convertView == null) {
    	    convertView = DeviceInfo.isPad() ? LayoutInflater.from(context).inflate(
    	            R.layout.item_reminder_pad, parent, false)
    	            : LayoutInflater.from(context).inflate(R.layout.item_reminder,
    	                    parent, false);
    	    
    	    holder = new ReminderViewHolder(this);
    	    holder.selectIcon = (ImageViewExt) convertView
    	            .findViewById(R.id.imageview_reminder_item_select);
    	    holder.programName = (TextViewExt) convertView
    	            .findViewById(R.id.textview_reminder_item_program);
    	    holder.channelName = (TextViewExt) convertView
    	            .findViewById(R.id.textview_reminder_item_channel);
    	    holder.timeText = (TextViewExt) convertView
    	            .findViewById(R.id.textview_reminder_item_time);
    	    holder.dividerIcon = (ImageViewExt) convertView
    	            .findViewById(R.id.imangeview_reminder_item_line);

    	    convertView.setTag(holder);
    	} else {
    	    holder = (ReminderViewHolder) convertView.getTag();
    	}

    	if (position == this.getSelectedPosition()) {
    	    holder.selectIcon.setImageDrawable(Drawables.getInstance().getDrawable(
    	            context.getResources(), R.drawable.common_checkbox_checked));
    	} else {
    	    holder.selectIcon.setImageDrawable(Drawables.getInstance().getDrawable(
    	            context.getResources(), R.drawable.common_checkbox_normal));
    	}

    	// INVISIBLE hides the divider under the last row while keeping its layout space.
    	if (position == getCount() - 1) { // last row
    	    holder.dividerIcon.setVisibility(View.INVISIBLE);
    	} else {
    	    holder.dividerIcon.setVisibility(View.VISIBLE);
    	}

    	// Reads items directly; when items is null, getCount returns 0, so the list requests no
    	// rows.
    	ReminderInfo item = items.get(position);
    	holder.programName.setText(item.getProgramName());
    	holder.channelName.setText(item.getChannelName());
    	holder.timeText.setText(formatTimeRange(item.getStartTime(), item.getEndTime()));

        return convertView;
    }
    
    /**
     * Builds the row's time text from a yyyyMMdd string of the start time: the year is characters
     * 0-3, the month 4-5 and the day 6-7. The result reads day, month, comma, year, then start and
     * end as HH:mm joined by a dash. Returns null when the formatted string is empty.
     */
    private String formatTimeRange(long startTime, long endTime) {
        String timeStr = DateCalendarUtils.getFormatString("yyyyMMdd", startTime);
        if (timeStr.length() > 0) {

            // The offsets come from the pattern pieces' own lengths: 4, 6 and 8.
            String year = timeStr.substring(0, "yyyy".length());
            String month = timeStr.substring("yyyy".length(), "yyyyMM".length());
            // A month with no map entry keeps its two digits.
            if (monthNames.get(month) != null) {
                month = monthNames.get(month);
            }

            String day = timeStr.substring("yyyyMM".length(), "yyyyMMdd".length());
            StringBuffer timeRangeStr = new StringBuffer();
            if (month != null) {
                return timeRangeStr.append(day).append(' ').append(month).append(", ")
                        .append(year).append(' ').append(formatTime(startTime))
                        .append('-').append(formatTime(endTime)).toString();
            }
        }
        return null;
    }

    private String formatTime(long time) {
        // Formats only the clock part, as 24-hour HH:mm, with the formatter from
        // DateCalendarUtils.
        SimpleDateFormat sf = DateCalendarUtils.getSimpleFormat("HH:mm");
        return sf.format(Long.valueOf(time));
    }

}
