/*
 * Static helpers that turn program and schedule data into display text and indexes. Times arrive
 * as millisecond strings and are shown in the zone from DateCalendarUtils, with "Asia/Shanghai"
 * used in some methods when that zone is empty. Several formatters add " DST" to a time when it
 * falls in daylight time but the moment one hour later does not. Other helpers find the current or
 * a given program in a list, trim programs that have ended, and build the 15-day date range
 * together with its day labels and weekday names. "Now" is always taken from
 * NtpTimeService.getCurrentTime().
 */
package com.huawei.ott.module.tv.utils;

import android.text.TextUtils;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ProgramTimeUtil {

    /**
     * Resolved once when the class loads and used for every DST check here. The formatting calls
     * instead read DateCalendarUtils.getTimeZone() on each call.
     */
    private static TimeZone timeZone = TimeZone.getTimeZone(DateCalendarUtils
            .getTimeZone());

    /**
     * Left-pads to three digits: 7 gives "007", 42 gives "042", and 123 or more is unchanged.
     */
    public static String pad3(int intValue)
    {
        String result = intValue < 10 ? "00" + intValue : ((10 <= intValue) && (intValue < 100)) ? "0" + intValue
                : intValue + "";
        return result;
    }
    
    /**
     * Returns null for an empty input. Otherwise the formatted time is suffixed with " DST" when
     * it lies in the last hour of daylight time, the hour that repeats when clocks go back.
     */
    public static String getProgramStartTime(String startTime) {
    	DebugLog.debug(TAG, "getProgramStartTime--->startTime"
                + startTime);
    	String programStartTime = null;
        if (TextUtils.isEmpty(startTime)) {
            return programStartTime;
        }

        long longStartTime = 0L;
        try {
            longStartTime = Long.parseLong(startTime);
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, "parseLong exception");
        }

        DebugLog.info(TAG, "longStartTime = " + longStartTime);
        DebugLog.info(TAG, "DateCalendarUtils.getTimeZone() = "
                + DateCalendarUtils.getTimeZone());
        Date date = new Date(longStartTime);
        
        Date afterOneHour = ProgramTimeUtil.addOneHour(date);
        // The test is true only when the time is in DST and the time one hour later is not, that
        // is, in the final hour before DST ends.
        if (timeZone.inDaylightTime(date) && !(timeZone.inDaylightTime(afterOneHour))) {
        	DebugLog.info(TAG, "[getProgramStartTime]is in DST");
        	programStartTime = DateCalendarUtils.timeFieldMaker(longStartTime, true) + " DST";
		}else{
			DebugLog.info(TAG, "[getProgramStartTime]not in DST");
			programStartTime = DateCalendarUtils.timeFieldMaker(longStartTime, true);
		}
        
    	return programStartTime;
    }

    /**
     * Binary search that expects programs sorted by start time and not overlapping. It returns the
     * index of the program whose inclusive start to end span contains now, and 0 when none does or
     * the list is empty.
     */
    public static int findCurrentProgramIndex(List<Program> programs)
    {
        int start = 0;
        int end = programs.size() - 1;

        while (start <= end)
        {
            // For example, with 5 programs the first probe is index 2. If now is before that
            // program's start, end becomes 1 and the next probe is index 0.
            int mid = (start + end) >> 1;
            Program midVal = programs.get(mid);

            // The clock is read again on every probe, so each comparison uses the latest NTP time.
            long startTime = NtpTimeService.getCurrentTime();
            long nowTime = 0L;
            long enTime = 0L;
            try {
                nowTime = Long.parseLong(midVal.getStartTime());
                enTime = Long.parseLong(midVal.getEndTime());
            } catch (NumberFormatException e) {
                DebugLog.error(TAG, "parseLong exception");
            }
            if ((nowTime <= startTime) && (startTime <= enTime)) {
                return mid;
            }

            // Now before this start means the match can only be earlier in the list; otherwise the
            // search moves to later entries.
            if (startTime < nowTime) {
                end = mid - 1;
            } else {
                start = mid + 1;
            }
        }
        return 0;
    }

    /**
     * Builds "start - end" and returns an empty string when either time is missing. Each side is
     * marked " DST" on its own, so a program that spans the end of DST can show the suffix on only
     * one side.
     */
    public static String getProgramTimeRange(Program program)
    {
        String programTime = "";
        if (TextUtils.isEmpty(program.getStartTime())
                || TextUtils.isEmpty(program.getEndTime())) {
            return programTime;
        }

        DebugLog.info(TAG, "program.getStartTime() = "
                + program.getStartTime());
        DebugLog
                .info(TAG, "program.getEndTime() = " + program.getEndTime());
        long startTime = 0L;
        long endTime = 0L;
        try {
            startTime = Long.parseLong(program.getStartTime());
            endTime = Long.parseLong(program.getEndTime());
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, "parseLong exception");
        }

        String strStartTime = DateCalendarUtils.timeFieldMaker(startTime, true);
        String strEndTime = DateCalendarUtils.timeFieldMaker(endTime, true);
        
        Date date = new Date(startTime);
        Date addOneHourStart = ProgramTimeUtil.addOneHour(date);
        Date date2 = new Date(endTime);
        Date addOneHourEnd = ProgramTimeUtil.addOneHour(date2);
        // The size of 32 covers two time fields, the separator and both suffixes.
        StringBuilder sb = new StringBuilder(32);
        if (timeZone.inDaylightTime(date) && !(timeZone.inDaylightTime(addOneHourStart))) {
        	DebugLog.info(TAG, "DST");
        	sb.append(strStartTime + " DST");
		}else {
		    sb.append(strStartTime);
		}
        if (timeZone.inDaylightTime(date2) && !(timeZone.inDaylightTime(addOneHourEnd))) {
        	sb.append(" - " + strEndTime + " DST");
		}else{
			sb.append(" - " + strEndTime);
		}
        programTime = sb.toString();
        return programTime;
    }

    /**
     * Produces "<day> <month> <year> HH:mm - HH:mm" from the start date and both times; each HH:mm
     * can carry " DST" from formatTimeWithPattern.
     */
    public static String formatTimeSlot(String startTime, String endTime){
        StringBuilder time = new StringBuilder(32);
        time.append(formatDateMonthYear(startTime)).append(" ");        
        time.append(formatTimeWithPattern(startTime, "HH:mm")).append(" - ");
        time.append(formatTimeWithPattern(endTime, "HH:mm"));
        return time.toString();
    }
    
    /**
     * Adds one hour on a Calendar, so the result is 3,600,000 ms later, which lets the DST checks
     * compare a moment with the one an hour on.
     */
    public static Date addOneHour(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR, 1);
        Date afterOneHour = calendar.getTime();
        return afterOneHour;
    }
    
    /**
     * Formats the millisecond string with the given pattern in the configured zone, or in
     * "Asia/Shanghai" when none is configured. An empty input returns "".
     */
    public static String formatTimeWithPattern(String timeInMillis, String pattern){
    	String strTime = "";
        if (TextUtils.isEmpty(timeInMillis)) {
            return strTime;
        }

        Calendar cal = Calendar.getInstance();
        try {
            cal.setTimeInMillis(Long.parseLong(timeInMillis));
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, "parseLong exception");
        }

        SimpleDateFormat formatFullTime = new SimpleDateFormat(pattern, Locale.US);
        String timeZone = DateCalendarUtils.getTimeZone();
        if (TextUtils.isEmpty(timeZone)) {
            timeZone = "Asia/Shanghai";
        }
        formatFullTime.setTimeZone(TimeZone.getTimeZone(timeZone));
        strTime = formatFullTime.format(cal.getTime());

        DebugLog.info(TAG, "getFormatDate  day: " + cal.get(Calendar.DAY_OF_MONTH) + " strTime: "
                + strTime);
        
        long time = 0;
        try {
			time = Long.parseLong(timeInMillis);
		} catch (NumberFormatException e) {
			DebugLog.error(TAG, "parseLong exception");
		}
        
        Date date = new Date(time);
        Date addOneHourStart = ProgramTimeUtil.addOneHour(date);
		// The DST suffix test uses the class-level timeZone rather than the per-call zone above,
		// under the same last-hour rule as getProgramStartTime.
		if (ProgramTimeUtil.timeZone.inDaylightTime(date)
		        && !(ProgramTimeUtil.timeZone.inDaylightTime(addOneHourStart))) {
			strTime = strTime + " DST";
		}
        
    	return strTime;
    }
    
    /**
     * Returns "d <month> yyyy", for example "7 <short name> <year>", with the month name taken
     * from the localized resource list. An empty input returns "".
     */
    public static String formatDateMonthYear(String timeInMillis) {
        String strDate = "";
        if (TextUtils.isEmpty(timeInMillis)) {
            return strDate;
        }

        // The calendar is created in the same zone, with the same fallback, that the formatter
        // uses, so the month index agrees with the printed day and year.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(TextUtils.isEmpty(DateCalendarUtils
                .getTimeZone()) ? "Asia/Shanghai" : DateCalendarUtils.getTimeZone()));
        try {
            cal.setTimeInMillis(Long.parseLong(timeInMillis));
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, "parseLong exception");
        }

        @SuppressWarnings("unused")
        int date = cal.get(Calendar.DAY_OF_MONTH);
        
        // The resource must list at least 12 comma-separated names, since Calendar.MONTH runs from
        // 0 to 11.
        String[] months = Strings.getInstance().getString(R.string.date_month_short_list).split(",");
        // Month is taken in the same configured zone that the day and year use.
        String month = months[cal.get(Calendar.MONTH)];
        // The month name is wrapped in single quotes so SimpleDateFormat prints it as literal text
        // instead of reading its letters as pattern symbols.
        StringBuilder formatBuilder = new StringBuilder("d '").append(month).append("' yyyy");
        
        SimpleDateFormat formatFullDate = new SimpleDateFormat(formatBuilder.toString(), Locale.US);
        
        String timeZone = DateCalendarUtils.getTimeZone();
        if (TextUtils.isEmpty(timeZone)) {
            timeZone = "Asia/Shanghai";
        }
        formatFullDate.setTimeZone(TimeZone.getTimeZone(timeZone));
        strDate = formatFullDate.format(cal.getTime());
        
        return strDate;
    }
    
    /**
     * Returns the first schedule whose id equals id, or null for a null list or no match. Every
     * schedule in the list must have a non-null id.
     */
    public static Schedule getScheduleById(String id, List<Schedule> scheduleList) {

        DebugLog.debug(TAG, "getScheduleById-->" + id);

        if (scheduleList != null) {
            for (Schedule schedule : scheduleList) {
                if (schedule.getId().equals(id)) {
                    return schedule;
                }
            }
        }

        return null;
    }
    
    /**
     * Case-insensitive match against five channel content types. contentType must not be null.
     */
    public static boolean isChannelType(final String contentType) {

        DebugLog.debug(TAG, "isChannelType---->contentType=" + contentType);

        if (contentType.equalsIgnoreCase("CHANNEL")
                || contentType.equalsIgnoreCase("audio_channel")
                || contentType.equalsIgnoreCase("video_channel")
                || contentType.equalsIgnoreCase("web_channel")
                || contentType.equalsIgnoreCase("filecast_channel")) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns 0 for null, empty or unparsable input; only a parse failure is logged.
     */
    public static long parseLongSafe(String value) {
        long result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, e);
        }
        return result;
    }
    
    /**
     * Returns 15 timestamps at the current time of day, one per day from 7 days back to 7 days
     * ahead. Because the loop first steps back 8 days and adds one day before each entry, i = 0
     * gives day -7, i = 7 gives today, and i = 14 gives day +7.
     */
    public static List<Long> getDateRange() {
        List<Long> dates = new ArrayList<Long>();
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(NtpTimeService.getCurrentTime());
        // The zone is set before the day arithmetic, so each added day follows the configured
        // zone's calendar.
        cal.setTimeZone(TimeZone.getTimeZone(DateCalendarUtils.getTimeZone()));
        cal.add(Calendar.DAY_OF_MONTH, -8);
        for (int i = 0; i < 15; i++) {
        	cal.add(Calendar.DAY_OF_MONTH, 1);
            dates.add(cal.getTimeInMillis());
        }
        return dates;
    }

    /**
     * Compares the day-of-month of time and of now, both in the configured zone, and returns true
     * when they differ.
     */
    public static boolean isNotToday(long time) {
        DebugLog.debug(TAG, "isTheSecondDay-->");
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(time);
        cal.setTimeZone(TimeZone.getTimeZone(DateCalendarUtils.getTimeZone()));

        int showDay = cal.get(Calendar.DAY_OF_MONTH);
        DebugLog.debug(TAG, "showDay:" + showDay);
        GregorianCalendar cal2 = new GregorianCalendar();
        cal2.setTimeInMillis(NtpTimeService.getCurrentTime());
        cal2.setTimeZone(TimeZone.getTimeZone(DateCalendarUtils.getTimeZone()));
        int today = cal2.get(Calendar.DAY_OF_MONTH);
        DebugLog.debug(TAG, "today:" + today);
        return showDay == today ? false : true;

    }
    
    /**
     * Produces one label per date in the same order. The entry that matches today's formatted date
     * becomes the localized "today" string; every other entry gets its weekday in parentheses.
     */
    public static List<String> getDayLabels(List<Long> dates) {
        String strDay = "";
        List<String> days = new ArrayList<String>();
        String today = DateCalendarUtils.formatDateDM(NtpTimeService.getCurrentTime());
        for (long time : dates) {
            strDay = DateCalendarUtils.formatDateDM(time);

            if (today.equals(strDay)) {
                strDay = Strings.getInstance().getString(R.string.today);
            } else {
                // When a label starts with "0", replaceFirst removes only that leading character,
                // so "07..." becomes "7...".
                if ("0".equals(strDay.substring(0, 1))) {
                    strDay = strDay.replaceFirst("0", "");
                }
                strDay = strDay + "(" + getWeekdayName(time) + ")";
            }
            days.add(strDay);
        }
        return days;
    }
    
    /**
     * Maps the weekday of time in the configured zone to its localized short name. The switch
     * covers all seven days, so the Monday default is only a starting value.
     */
    public static String getWeekdayName(long time) {

        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(time);
        cal.setTimeZone(TimeZone.getTimeZone(DateCalendarUtils.getTimeZone()));

        String weekMon = Strings.getInstance().getString(R.string.week_mon);
        switch (cal.get(Calendar.DAY_OF_WEEK)) {

        case Calendar.SUNDAY:
            weekMon = Strings.getInstance().getString(R.string.week_sun);
            break;
        case Calendar.MONDAY:
            weekMon = Strings.getInstance().getString(R.string.week_mon);
            break;
        case Calendar.TUESDAY:
            weekMon = Strings.getInstance().getString(R.string.week_tue);
            break;
        case Calendar.WEDNESDAY:
            weekMon = Strings.getInstance().getString(R.string.week_wed);
            break;
        case Calendar.THURSDAY:
            weekMon = Strings.getInstance().getString(R.string.week_thu);
            break;
        case Calendar.FRIDAY:
            weekMon = Strings.getInstance().getString(R.string.week_fri);
            break;
        case Calendar.SATURDAY:
            weekMon = Strings.getInstance().getString(R.string.week_sat);
            break;

        }

        return weekMon;
    }
    
    /**
     * Removes the leading run of programs that have ended and changes the given list in place.
     * Null or empty lists are returned unchanged.
     */
    public static List<Program> removeExpiredPrograms(List<Program> programList) {

        long now = NtpTimeService.getCurrentTime();
        if (programList == null || programList.isEmpty()) {
            return programList;
        }

        List<Program> expiredList = new ArrayList<Program>();
        for (Program program : programList) {
            if (program == null) {
                continue;
            }
            boolean expired = false;
            try {
                long endTime = Long.parseLong(program.getEndTime());
                expired = (now > endTime);
            } catch (NumberFormatException e) {
                DebugLog.error(TAG, "Long.parseLong exception");
            }
            // The scan stops at the first program that has not ended, so the list is expected to
            // be in time order. An end time that fails to parse leaves expired false, which also
            // stops the scan.
            if (expired == false) {
                break;
            }

            // Ended programs with TVOD status 1 are kept in the list.
            if (program.getTVODStatus() == 1) {
                continue;
            }

            expiredList.add(program);
        }

        // Removal is done after the loop because removing entries while the for-each iterates
        // would throw ConcurrentModificationException.
        programList.removeAll(expiredList);
        return programList;
    }

    
    
    /**
     * Linear scan that returns the first program whose inclusive start to end span contains time,
     * or null when the list is null or no program matches.
     */
    public static Program findProgramAt(long time, List<Program> programlist){
        
        if (programlist != null) {
            // program in that time
            long startCount = 0;
            long endCount = 0;
            for (Program temp : programlist) {
                try {
                    startCount = Long.parseLong(temp.getStartTime());
                    endCount = Long.parseLong(temp.getEndTime());
                } catch (NumberFormatException e) {
                    DebugLog.error(TAG, "parseLong exception");
                }
                if (startCount <= time && time <= endCount) {
                    return temp;
                }
            }
        }
        return null;
    }
    
    private static final String TAG = "ChannelUtil";
    
}
