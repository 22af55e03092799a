/*
 * Stand-in for the player base SDK (DmpBase), which can't be had here: the SDK is a native
 * library. Logging goes to android.util.Log, the device id is a stored random UUID, and the
 * system figures are read from /proc.
 */
package com.huawei.dmpbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

public final class DmpBase {
    private static final String TAG = "DmpBase";

    static final int LEVEL_DEBUG = 0;
    static final int LEVEL_INFO = 1;
    static final int LEVEL_WARN = 2;
    static final int LEVEL_ERROR = 3;

    /**
     * Levels from this value up switch a log off.
     */
    private static final int LEVEL_OFF = 10;

    private static final String VERSION = "DmpBase stand-in 1.0";

    private static final long INITIAL_TIME = System.currentTimeMillis();

    private static volatile int logcatLevel = LEVEL_DEBUG;

    private static volatile String logPath = null;

    private static volatile String vmxUid = null;

    private static Context appContext;

    private DmpBase() {
    }

    /**
     * Starts logging to logcat at the level (0 debug ... 3 error, 10 off); crash logs go to the folder.
     */
    public static synchronized void open(Context context, int level, String path) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        switchDmpLog(level, path);
    }

    public static synchronized void switchDmpLog(int level, String path) {
        logcatLevel = level;
        logPath = path;
    }

    public static void close() {
        logcatLevel = LEVEL_OFF;
    }

    /**
     * @return true: there is no native library to fail here
     */
    public static boolean isLibSuccess() {
        return true;
    }

    /**
     * There is no native library to load; names are only logged.
     */
    public static void loadLibrary(String libName) {
        Log.i(TAG, "loadLibrary(" + libName + "): no native library in the stand-in");
    }

    public static String getDmpBaseVer() {
        return VERSION;
    }

    public static String nativeGetDmpBaseVer() {
        return VERSION;
    }

    /**
     * @return an id of this installation: a random UUID made once and kept in the preferences
     */
    public static synchronized String getVmxUid() {
        if (vmxUid == null) {
            SharedPreferences prefs = appContext == null ? null : appContext.getSharedPreferences("DmpBase", Context.MODE_PRIVATE);
            String stored = prefs == null ? null : prefs.getString("vmxUid", null);
            if (stored == null) {
                stored = UUID.randomUUID().toString().replace("-", "");
                if (prefs != null) {
                    prefs.edit().putString("vmxUid", stored).apply();
                }
            }
            vmxUid = stored;
        }
        return vmxUid;
    }

    public static boolean getLicenseBool(int licenseType, boolean defaultValue) {
        return defaultValue;
    }

    /**
     * @return true when an su binary is present
     */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUnderDebug() {
        return Debug.isDebuggerConnected();
    }

    /**
     * @return the time (ms) the SDK was loaded
     */
    public static long getInitialTime() {
        return INITIAL_TIME;
    }

    /**
     * @return the current time (ms), to set against getInitialTime
     */
    public static long getUpTime() {
        return System.currentTimeMillis();
    }

    /**
     * @return total memory of the device in KB
     */
    public static long getTotalMemory() {
        return readProcValue("/proc/meminfo", "MemTotal:");
    }

    /**
     * @return free memory of the device in KB
     */
    public static long getFreeMemory() {
        return readProcValue("/proc/meminfo", "MemFree:");
    }

    /**
     * @return resident memory of this process in KB
     */
    public static long getAppResidentMemory() {
        return readProcValue("/proc/self/status", "VmRSS:");
    }

    /**
     * @return virtual memory of this process in KB
     */
    public static long getAppVirtualMemory() {
        return readProcValue("/proc/self/status", "VmSize:");
    }

    /**
     * @return CPU time of this process as a percentage of the time since load
     */
    public static int getCpuUsage() {
        long elapsed = System.currentTimeMillis() - INITIAL_TIME;
        if (elapsed <= 0) {
            return 0;
        }
        return (int) Math.min(100, android.os.Process.getElapsedCpuTime() * 100 / elapsed);
    }

    public static String nativeGetCpuUsageHistory() {
        return "cpu usage: " + getCpuUsage() + "%";
    }

    /**
     * Appends the crash report to dmp_crash.txt in the log folder, and to logcat.
     */
    public static void nativeWriteCrashLog(String report) {
        Log.e(TAG, report);
        String path = logPath;
        if (path == null) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(path, "dmp_crash.txt"), true);
            writer.write(report);
        } catch (IOException e) {
            Log.e(TAG, "crash log not written: " + e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "crash log not closed: " + e);
                }
            }
        }
    }

    /**
     * Sets the folder of the crash log; log lines go to logcat only.
     */
    public static void openLocalFileLog(String path, int level) {
        logPath = path;
    }

    public static void closeLocalFileLog() {
        logPath = null;
    }

    public static void openLogCatLog(int level) {
        logcatLevel = level;
    }

    public static void closeLogCatLog() {
        logcatLevel = LEVEL_OFF;
    }

    /**
     * There is no debug agent in the stand-in; the request is logged.
     */
    public static void startDebugAgent(String address) {
        Log.i(TAG, "startDebugAgent(" + address + "): no debug agent in the stand-in");
    }

    public static void stopDebugAgent() {
        Log.i(TAG, "stopDebugAgent(): no debug agent in the stand-in");
    }

    public static void writeRawLog(int level, String tag, String msg, int verbose, String fileName) {
        log(level, tag, new Object[] {msg});
    }

    static void log(int level, String tag, Object[] msg) {
        if (level < logcatLevel || logcatLevel >= LEVEL_OFF) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (msg != null) {
            for (Object part : msg) {
                if (part instanceof Throwable) {
                    StringWriter trace = new StringWriter();
                    ((Throwable) part).printStackTrace(new PrintWriter(trace));
                    text.append(trace);
                } else {
                    text.append(part);
                }
            }
        }
        switch (level) {
            case LEVEL_DEBUG:
                Log.d(tag, text.toString());
                break;
            case LEVEL_INFO:
                Log.i(tag, text.toString());
                break;
            case LEVEL_WARN:
                Log.w(tag, text.toString());
                break;
            default:
                Log.e(tag, text.toString());
                break;
        }
    }

    private static long readProcValue(String file, String key) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key)) {
                    String[] parts = line.substring(key.length()).trim().split("\\s+");
                    return Long.parseLong(parts[0]);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + file);
        } catch (NumberFormatException e) {
            Log.w(TAG, "bad value in " + file);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.w(TAG, "cannot close " + file);
                }
            }
        }
        return 0;
    }
}
