package com.huawei.ott.sdk.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Log
 */
public class OTTLog {
    private static final String BLOCK_SEPARATOR = "|";
    private static final String FILE_TYPE = ".txt";
    /**
     * Use the maximum amount of line display .
     */
    public static int maxLineSize = 768;
    private static final String MESSAGE_SEPARATOR = ", ";
    private static final String NEED_FILTER_EXCEPTION = "java.io.FileNotFoundException,java.util.jar.JarException," + "java.util.MissingResourceException,"
            + "java.security.acl.NotOwnerException,java.util.ConcurrentModificationException," + "javax.naming.InsufficientResourcesException,java.net.BindException,"
            + "java.lang.OutOfMemoryError,java.lang.StackOverflowError,java.sql.SQLException";

    // timer
    private static int delay = 10000;
    private static volatile File logfile;
    /**
     * lock
     */
    static final Object lock = new Object();
    private static int logcatLevel = LogLevel.OFF.getValue();
    private static int logFileLevel = LogLevel.OFF.getValue();
    // Maximum number of log files kept on disk.
    private static int maxFileNum = 10;
    private static List<String> filterExceptions = Arrays.asList(NEED_FILTER_EXCEPTION.split(","));
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static int period = 10000;
    private static long singleFileSize = 1 * 1024 * 1024;
    private static String appTag = "OTT";
    /**
     * print log file path.
     */
    static String path;
    /**
     * Queue of log lines waiting to be written to file.
     */
    static ConcurrentLinkedQueue<String> writeLogQueue = new ConcurrentLinkedQueue();
    /**
     * logcat listener.
     */
    static Listener listener;
    static String compositeAppTag = appTag + BLOCK_SEPARATOR;

    public static enum LogLevel {
        /**
         * OFF is 10 so that the level <= check fails for every message level, turning that output
         * off.
         */
        DEBUG(0), INFO(1), WARN(2), ERROR(3), OFF(10);

        private final int value;

        private LogLevel(final int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Debug level log , used to record something expected to change.
     * 
     * @param subTag String
     * @param msg Msg
     */
    public static void debug(String subTag, String... msg) {

        String normalMsg = "";
        if (logcatLevel <= LogLevel.DEBUG.getValue()) {
            normalMsg = buildMsg(msg);
            showLogcat(LogLevel.DEBUG.getValue(), subTag, normalMsg);
        }
        if (logFileLevel <= LogLevel.DEBUG.getValue()) {
            // A message already built for logcat is reused. If logcat is off at this level it is
            // built here instead, and buildMsg still sees the same stack depth.
            if (TextUtils.isEmpty(normalMsg)) {
                normalMsg = buildMsg(msg);
            }
            // Put the log message to Queue. Using "D/" to indicate debug
            // Is a DEBUG level
            addMessageToQueue("D/" + compositeAppTag + normalMsg);
        }

        // The listener is always called, but the message stays empty when neither logcat nor file
        // logging is on for this level.
        if (listener != null) {
            listener.onLog(LogLevel.DEBUG.getValue(), compositeAppTag + subTag, normalMsg);
        }
    }

    /**
     * Error level log , used to record something expected to change.
     * 
     * @param subTag String
     * @param msg Msg
     */
    public static void error(String subTag, String... msg) {
        String normalMsg = "";
        if (logcatLevel <= LogLevel.ERROR.getValue()) {
            normalMsg = buildMsg(msg);
            Log.e(compositeAppTag + subTag, normalMsg);
        }
        // Unlike warn, error passes an empty message to the listener when logcat is below ERROR.
        if (listener != null) {
            listener.onLog(LogLevel.ERROR.getValue(), compositeAppTag + subTag, normalMsg);
        }
        if (logFileLevel <= LogLevel.ERROR.getValue()) {
            if (TextUtils.isEmpty(normalMsg)) {
                normalMsg = buildMsg(msg);
            }
            // Put the log message to Queue. Using "E/" to indicate error
            // Is a ERROR level
            addMessageToQueue("E/" + compositeAppTag + normalMsg);
        }
    }

    /**
     * Error level to print exception information.
     * 
     * @param tag String
     * @param th Throwable
     */
    public static void error(String tag, Throwable th) {
        error(tag, OTTLog.getThrowableMessage(th));
    }

    /**
     * used to record some key information.
     * 
     * @param subTag tag
     * @param msg msg
     */
    public static void info(String subTag, String... msg) {
        String normalMsg = "";
        if (logcatLevel <= LogLevel.INFO.getValue()) {
            normalMsg = buildMsg(msg);
            OTTLog.showLogcat(LogLevel.INFO.getValue(), subTag, normalMsg);
        }
        if (logFileLevel <= LogLevel.INFO.getValue()) {
            if (TextUtils.isEmpty(normalMsg)) {
                normalMsg = buildMsg(msg);
            }
            addMessageToQueue("I/" + compositeAppTag + normalMsg);
        }
        if (listener != null) {
            listener.onLog(LogLevel.INFO.getValue(), compositeAppTag + subTag, normalMsg);
        }
    }

    /**
     * set logcat level .
     * 
     * @param logLevel level
     */
    public static void initLogcatLevel(int logLevel) {
        logcatLevel = logLevel;
    }

    /**
     * set level and log file path.
     * 
     * @param logLevel level
     * @param logPath log file directory
     * @return mkdir path result.
     */
    public static boolean initLogFileLevel(int logLevel, String logPath) {
        boolean status = false;
        logFileLevel = logLevel;
        path = logPath;
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(path);
            if (!dir.exists()) {
                status = dir.mkdirs();
                // Logged before the result is checked; this line reaches the file queue only if
                // logFileLevel allows DEBUG.
                debug(OTTLog.compositeAppTag, "mkdirs result=" + status);
                if (!status) {
                    // When the directory cannot be created no timer is started, so queued lines
                    // are never written.
                    return status;
                }
            } else {
                status = true;
            }
            // Every call with a usable path starts another timer thread, so calling this more than
            // once writes from several timers. delay and period must be set before this call to
            // take effect.
            Timer timer = new Timer("write log timer");
            timer.schedule(new WriteTimeTask(), delay, period);
        }
        return status;
    }

    /**
     * set timer delay to write log.
     * 
     * @param delayInms delayInms
     */
    public static void setDelay(int delayInms) {
        delay = delayInms;
    }

    /**
     * set logcat listener, used to record log into debug file, etc.
     * 
     * @param l listener
     */
    public static void setListener(Listener l) {
        listener = l;
    }

    /**
     * set the max number of Log File List .
     * 
     * @param number number
     */
    public static void setMaxFileNum(int number) {
        maxFileNum = number;
    }

    /**
     * set max line length to display at logcat.
     * 
     * @param size size
     */
    public static void setMaxlineSize(int size) {
        OTTLog.maxLineSize = size;
    }

    /**
     * set single file size in bytes.
     * 
     * @param size size
     */
    public static void setSingleFileSize(int size) {
        singleFileSize = size;
    }

    /**
     * set timer occurrence period.
     * 
     * @param periodInms period
     */
    public static void setPeriod(int periodInms) {
        OTTLog.period = periodInms;
    }

    /**
     * set log tag prefix.
     * 
     * @param tagName tag
     */
    public static void setTag(String tagName) {
        appTag = tagName;
        // Only the tag is changed. File names from chooseFileName and the pruning pattern follow
        // the new tag, so files under the old tag are no longer pruned.
        compositeAppTag = tagName + BLOCK_SEPARATOR;
    }

    /**
     * Warning level log , used to record something potentially wrong.
     * 
     * @param subTag
     *            String
     * @param msg
     *            Msg
     */
    public static void warn(String subTag, String... msg) {
        String warnMsg = "";
        if (logcatLevel <= LogLevel.WARN.getValue()) {
            warnMsg = buildMsg(msg);
            Log.w(compositeAppTag + subTag, warnMsg);
        }
        if (logFileLevel <= LogLevel.WARN.getValue()) {
            if (TextUtils.isEmpty(warnMsg)) {
                warnMsg = buildMsg(msg);
            }
            // Put the log message to Queue. Using "E/" to indicate warn
            // Is a WARN level
            addMessageToQueue("E/" + compositeAppTag + warnMsg);
        }
        // warn builds the message for the listener even when both outputs are off.
        if (listener != null) {
            if (TextUtils.isEmpty(warnMsg)) {
                warnMsg = buildMsg(msg);
            }
            listener.onLog(LogLevel.WARN.getValue(), compositeAppTag + subTag, warnMsg);
        }
    }

    public static void warn(String subTag, Throwable th) {
        warn(subTag, OTTLog.getThrowableMessage(th));
    }

    public static String getVersion() {
        return "OTT Log: 2.0.0";
    }

    public static String getModifyNote() {
        StringBuilder version = new StringBuilder();

        version.append("Version:2.0.0");
        version.append(" | Original develop : 20170509");
        version.append("\r\n");

        return version.toString();
    }

    /**
     * Class of constructor , construction method to hide.
     */
    private OTTLog() {
    }

    /**
     * add message to Queue
     * 
     * @param msg
     */
    private static void addMessageToQueue(String msg) {
        // A new formatter is made on every call because SimpleDateFormat is not thread safe.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
        String date = formatter.format(new Date());
        // sync
        synchronized (lock) {
            // The timestamp is taken before the lock, so queue order can differ slightly from
            // timestamp order across threads.
            writeLogQueue.add(new StringBuilder().append(date).append(BLOCK_SEPARATOR).append(msg).toString());
        }
    }

    /**
     * build message
     **/
    private static String buildMsg(String... msg) {
        // Build logs information needed to format
        StackTraceElement target = Thread.currentThread().getStackTrace()[4];
        return new StringBuilder().append("[").append(Thread.currentThread().getName()).append(" |").append(target.getFileName()).append(" |").append(target.getMethodName())
                .append("() |Line:").append(target.getLineNumber()).append("]").append("  ").append(toString(msg)).append(NEW_LINE).toString();
    }

    /**
     * Returns the log file, if there is no log file, it will automatically
     * created.
     * 
     * @return file
     */
    static File chooseFileName() {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String currentTag = appTag + "_" + format1.format(new Date()) + FILE_TYPE;
        // On the first write a new file is started and old files over the limit are pruned.
        // Pruning runs only here and not on rollover, so files created by rollover are not trimmed
        // until the next start.
        if (logfile == null) {
            // Delete an invalid file
            deleteUnusedFile(FILE_TYPE);
            // path is joined directly with the file name, so it must end with a separator.
            logfile = new File(path + currentTag);
        } else if (logfile.length() > singleFileSize) {
            // Start a new file once the current one exceeds singleFileSize
            logfile = new File(path + currentTag);
        }
        return logfile;
    }

    /**
     * Simply retains specified amount .
     * 
     * @param suffix suffix
     */
    private static void deleteUnusedFile(String suffix) {
        List<String> files = new ArrayList<String>();
        String[] nameList = new File(path).list();
        List<String> deletedFile = nameList != null ? Arrays.asList(nameList) : files;

        List<String> listNames = new ArrayList<String>();
        for (String name : deletedFile) {
            // The tag is placed into the regex as is, so regex characters in a tag set through
            // setTag change what matches. Only files whose names start with the tag and 14 digits
            // are counted or removed.
            boolean isMatched = name.matches(appTag + "_" + "[0-9]{4}[0-9]{2}[0-9]{2}[0-9]{2}[0-9]{2}[0-9]{2}.*" + suffix);
            if (isMatched) {
                listNames.add(name);
            }
        }
        // Nothing is deleted while the matching files number maxFileNum or fewer.
        if (listNames.size() <= maxFileNum) {
            return;
        }
        // Offset of the timestamp inside a file name: the tag length plus one for the underscore,
        // for example 4 for "OTT".
        int i1 = TextUtils.isEmpty(appTag) ? 1 : appTag.length() + 1;

        final int i1_f = i1;
        Collections.sort(listNames, new Comparator<String>() {
            public int compare(String s1, String s2) {
                // Takes 13 characters after the tag and underscore, that is the yyyyMMddHHmmss
                // stamp minus its last digit. For tag "OTT" the name "OTT_20240101123045.txt"
                // compares on "2024010112304".
                String suffix1 = s1.substring(i1_f, i1_f + 13);
                String suffix2 = s2.substring(i1_f, i1_f + 13);
                // The comparison is reversed so names sort newest first, and the loop below
                // deletes from index maxFileNum onward, keeping the maxFileNum newest files.
                return suffix2.compareTo(suffix1);
            }
        });
        for (int i = 0; i < listNames.size(); i++) {
            if (i < maxFileNum) {
                continue;
            }
            String fullpath = path + listNames.get(i);
            boolean result = new File(fullpath).delete();
            if (!result) {
                error(compositeAppTag, "deletedFile delete failed");
            }
        }
    }

    private static String getThrowableMessage(Throwable th) {
        String exceptionName = th.toString();

        // Only the class name before the first colon is compared against the filter list.
        int index = exceptionName.indexOf(":");
        if (index != -1) {
            exceptionName = exceptionName.substring(0, index);
        }
        // Never empty as built from the constant, so the filter always applies.
        if (!filterExceptions.isEmpty()) {
            index = filterExceptions.indexOf(exceptionName);
            // Exceptions on the filter list are logged only as their position in that list, for
            // example "Exception:7" for OutOfMemoryError, and no message or stack trace is
            // included.
            if (index >= 0) {
                return "Exception:" + index;
            }
        }
        StackTraceElement[] trace = th.getStackTrace();
        StringBuilder builder = new StringBuilder();
        builder.append(th.toString());
        builder.append(NEW_LINE);
        for (StackTraceElement traceElement : trace) {
            builder.append(traceElement.toString());
            builder.append(NEW_LINE);
        }
        String errorMsg = builder.toString();
        Throwable ourCause = th.getCause();
        if (ourCause != null) {
            String ourStack = printStackTraceAsCause(trace, ourCause);
            // Cause text is placed before the outer trace, so the deepest cause comes first in the
            // result.
            errorMsg = ourStack + errorMsg;
        }
        return errorMsg;
    }

    static boolean makeDirs(String logPath) {
        boolean status = true;
        if (TextUtils.isEmpty(logPath)) {
            status = false;
        } else if (!new File(logPath).exists()) {
            status = new File(logPath).mkdirs();
        }
        return status;
    }

    private static String printStackTraceAsCause(StackTraceElement[] causedTrace, Throwable cause) {
        StackTraceElement[] trace = cause.getStackTrace();
        int m = trace.length - 1;
        int n = causedTrace.length - 1;
        // Skip the frames shared with the enclosing trace
        while (m >= 0 && n >= 0 && trace[m].equals(causedTrace[n])) {
            m--;
            n--;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(cause.toString());
        builder.append(NEW_LINE);
        for (int i = 0; i <= m; i++) {
            builder.append(trace[i].toString());
            builder.append(NEW_LINE);
        }

        String errorMsg = builder.toString();
        Throwable ourCause = cause.getCause();
        if (ourCause != null) {
            String outStack = printStackTraceAsCause(trace, ourCause);
            errorMsg = outStack + errorMsg;
        }
        return errorMsg;
    };

    // since a message may be too long, split it and show it.
    private static void showLogcat(int logLevel, String subTag, String normalMsg) {
        // Short messages go out in one call; maxLineSize must be positive or the division below
        // fails.
        if (maxLineSize >= normalMsg.length()) {
            switch (logLevel) {
            case 0:
                Log.d(compositeAppTag + subTag, normalMsg);
                break;
            case 1:
                Log.i(compositeAppTag + subTag, normalMsg);
                break;
            case 2:
                Log.w(compositeAppTag + subTag, normalMsg);
                break;
            case 3:
                Log.e(compositeAppTag + subTag, normalMsg);
                break;
            default:
                break;
            }
            return;
        }
        final int maxNum = 100;
        // Splits the message into chunks of maxLineSize characters. For 2000 characters at 768,
        // blockNum is 2 and the loop prints three chunks: 0-768, 768-1536 and 1536-2000.
        int blockNum = normalMsg.length() / maxLineSize;
        // Caps output at 101 chunks; text beyond 101 × maxLineSize characters is not shown in
        // logcat.
        blockNum = blockNum <= maxNum ? blockNum : maxNum;
        // When the length is an exact multiple of maxLineSize the last pass gets an empty
        // substring and prints an empty line.
        for (int i = 0; i <= blockNum; i++) {
            int fromIndex = i * maxLineSize;
            int endIndex = (i + 1) * maxLineSize;
            if (endIndex > normalMsg.length()) {
                endIndex = normalMsg.length();
            }
            String subMsg = normalMsg.substring(fromIndex, endIndex);
            switch (logLevel) {
            case 0:
                Log.d(compositeAppTag + subTag, subMsg);
                break;
            case 1:
                Log.i(compositeAppTag + subTag, subMsg);
                break;
            case 2:
                Log.w(compositeAppTag + subTag, subMsg);
                break;
            case 3:
                Log.e(compositeAppTag + subTag, subMsg);
                break;
            default:
                break;
            }
        }
    }

    private static String toString(String... params) {
        String msg = null;
        if (params != null) {
            StringBuffer sb = new StringBuffer();
            for (String str : params) {
                sb.append(str).append(MESSAGE_SEPARATOR);
            }
            int length = sb.length();
            if (length > 0) {
                // Removes the trailing ", " after the last element. With no elements the length is
                // already zero.
                sb.delete(length - MESSAGE_SEPARATOR.length(), length);
            }
            // Line breaks are replaced by "|" so each log entry stays on one line. A null element
            // is appended as "null", and a null array makes this method return null.
            msg = sb.toString().replaceAll("\r", BLOCK_SEPARATOR).replaceAll("\n", BLOCK_SEPARATOR);
        }
        return msg;
    }

    public interface Listener {
        /**
         * Output log .
         * 
         * @param level
         *            int
         * @param tag
         *            tag
         * @param msg
         *            msg
         */
        void onLog(int level, String tag, String msg);
    }
}
