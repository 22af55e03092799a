/*
 * Every formatter comes from getSimpleFormat, which builds a new SimpleDateFormat on each call
 * with the current zone id. Formatters are therefore never shared between threads, and a
 * setTimeZone call applies to the next call at once. UTC conversions pair such a local formatter
 * with one fixed to UTC on the compact pattern. Parse failures are logged and returned as null or
 * "". timeFieldMaker reads a Calendar in the same zone instead of using a formatter.
 */
package com.huawei.ott.sdk.ottutil.java;

import android.text.TextUtils;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Date formatting and conversion between local time and the UTC times of the server. "Local"
 * means the time zone set with setTimeZone (the device zone until then).
 */
public final class DateCalendarUtils {
    private static final String TAG = DateCalendarUtils.class.getSimpleName();

    /**
     * The compact form the server uses for times, e.g. "20240102030405".
     */
    private static final String COMPACT_FORMAT = "yyyyMMddHHmmss";

    private static final String STANDARD_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String UTC = "UTC";

    /**
     * Read and written only through the synchronized accessors. It takes the device zone once, at
     * class load, so later device zone changes are not seen unless setTimeZone is called.
     */
    private static String timeZoneId = TimeZone.getDefault().getID();

    private DateCalendarUtils() {
    }

    /**
     * An unknown id is stored as given; TimeZone.getTimeZone then falls back to GMT when
     * formatters are built.
     */
    public static synchronized void setTimeZone(String zoneId) {
        timeZoneId = zoneId;
    }

    /**
     * @return the id of the local time zone
     */
    public static synchronized String getTimeZone() {
        return timeZoneId;
    }

    /**
     * @return a formatter for the pattern in the local time zone
     */
    public static SimpleDateFormat getSimpleFormat(String pattern) {
        // Locale.US keeps ASCII digits whatever the device language, so server strings parse and
        // compare the same on every device.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(getTimeZone()));
        return format;
    }

    public static String formatDate(long millis, String pattern) {
        return getSimpleFormat(pattern).format(new Date(millis));
    }

    public static String getFormatString(String pattern, Date date) {
        return getSimpleFormat(pattern).format(date);
    }

    public static String getFormatString(String pattern, long millis) {
        return formatDate(millis, pattern);
    }

    /**
     * @return the day and month of the time, e.g. "02/01"
     */
    public static String formatDateDM(long millis) {
        return formatDate(millis, "dd/MM");
    }

    /**
     * @param millis time in milliseconds, as text
     * @return the date of the time, e.g. "2024-01-02", or "" for an empty or invalid value
     */
    public static String getDatetime(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        try {
            // "0" gives "1970-01-01" when the zone is UTC, but "1969-12-31" in any zone west of
            // UTC.
            return formatDate(Long.parseLong(millis), "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, "getDatetime: invalid time " + millis);
            return "";
        }
    }

    /**
     * @return the time as "yyyy-MM-dd HH:mm:ss", which sorts as text in time order
     */
    public static String formatStandard(Date date) {
        return getSimpleFormat(STANDARD_FORMAT).format(date);
    }

    /**
     * @return the local day of the time as compact start ("start", 00:00:00) and end ("end",
     *         23:59:59) times
     */
    public static Map<String, String> formatProgramReqDate(long millis) {
        // The day is taken in the local zone, so both strings are compact local times, not UTC,
        // and the same millis can fall on different days in different zones.
        String day = formatDate(millis, "yyyyMMdd");
        Map<String, String> map = new HashMap<String, String>();
        map.put("start", day + "000000");
        map.put("end", day + "235959");
        return map;
    }

    /**
     * @param localTime compact local time, e.g. "20240102030405"
     * @return the same instant as a compact UTC time, or null when the text does not parse
     */
    public static String converLocalToUTCDate(String localTime) {
        // Parsing in the local zone and printing in UTC keeps the instant: "20240102030405" in
        // UTC+8 becomes "20240101190405".
        Date date = parseCompact(localTime);
        if (date == null) {
            return null;
        }
        SimpleDateFormat utcFormat = new SimpleDateFormat(COMPACT_FORMAT, Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone(UTC));
        return utcFormat.format(date);
    }

    /**
     * @param utcTime compact UTC time
     * @return the same instant as a compact local time, or null when the text does not parse
     */
    public static String converUtcToLocalDate(String utcTime) {
        if (TextUtils.isEmpty(utcTime)) {
            return null;
        }
        // Reverse of converLocalToUTCDate: the text is parsed as UTC and printed in the local
        // zone.
        SimpleDateFormat utcFormat = new SimpleDateFormat(COMPACT_FORMAT, Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone(UTC));
        try {
            return getSimpleFormat(COMPACT_FORMAT).format(utcFormat.parse(utcTime));
        } catch (ParseException e) {
            DebugLog.error(TAG, "converUtcToLocalDate: invalid time " + utcTime);
            return null;
        }
    }

    /**
     * @return the instant as a compact UTC time
     */
    public static String converToUTC(long millis) {
        // Independent of the local zone: 0 ms always gives "19700101000000".
        SimpleDateFormat utcFormat = new SimpleDateFormat(COMPACT_FORMAT, Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone(UTC));
        return utcFormat.format(new Date(millis));
    }

    /**
     * @param compactTime compact local time
     * @return the date, or null when the text is empty or does not parse
     */
    public static Date parseCompact(String compactTime) {
        if (TextUtils.isEmpty(compactTime)) {
            return null;
        }
        try {
            // The formatter is lenient and parse stops at the end of the pattern. So
            // "20241301000000" rolls over into January 2025, and trailing text is ignored rather
            // than rejected.
            return getSimpleFormat(COMPACT_FORMAT).parse(compactTime);
        } catch (ParseException e) {
            DebugLog.error(TAG, "parseCompact: invalid time " + compactTime);
            return null;
        }
    }

    /**
     * @param millis a duration in milliseconds
     * @return the duration as "HH:mm:ss"
     */
    public static String parseSec(long millis) {
        // Integer division drops the remainder, so 1999 ms counts as 1 s.
        long seconds = millis / 1000;
        // Negative durations are shown as zero.
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours do not wrap at 24: 90061000 ms is 90061 s, shown as "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /**
     * @param millis time in milliseconds
     * @param shortForm true for "HH:mm", false for "HH:mm:ss"
     * @return the local time of day
     */
    public static String timeFieldMaker(long millis, boolean shortForm) {
        // The Calendar uses the local zone, so 0 ms in UTC+8 gives "08:00", or "08:00:00" in the
        // long form.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(getTimeZone()));
        calendar.setTimeInMillis(millis);
        String time = String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        if (!shortForm) {
            time += String.format(Locale.US, ":%02d", calendar.get(Calendar.SECOND));
        }
        return time;
    }
}
