package com.huawei.ott.sdk.ottutil.java;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time formatting utility.
 */
public class TimeFormatUtil {
    private TimeFormatUtil() {
        
    }
    

    /**
     * Format a program time range as "date HH:mm-HH:mm".
     * 
     * @param startTime start time in milliseconds
     * @param endTime end time in milliseconds
     * @return the formatted time range
     */
    public static String formatProgramTime(String startTime, String endTime) {
        StringBuilder sb = new StringBuilder(32);
        // The date part and the two times come from separate calls, so the date is formatted by
        // DateCalendarUtils, not with the zone applied here.
        sb.append(DateCalendarUtils.getDatetime(startTime)).append(" ").append(getFormatTime(startTime, "HH:mm"))
                .append("-").append(getFormatTime(endTime, "HH:mm"));
        return sb.toString();
    }
    
    /**
     * Format data.
     * 
     * @param time time in milliseconds
     * @param pattern date format pattern
     * @return the formatted time, or an empty string if time is empty
     */
    public static String getFormatTime(String time, String pattern) {
        // A non-empty time that is not a number throws NumberFormatException from Long.parseLong.
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            String timeZoneId = DateCalendarUtils.getTimeZone();
            // Falls back to a fixed zone when none is configured, so output never depends on the
            // device zone.
            if (TextUtils.isEmpty(timeZoneId)) {
                timeZoneId = "Asia/Shanghai";
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Long.parseLong(time));
            sdf.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            String day = sdf.format(c.getTime());
            // This value is unused; the result depends only on sdf and its time zone, not on the
            // Calendar's own zone.
            int oldDay = c.get(Calendar.DAY_OF_MONTH);
            return day;
        }
    }
}
