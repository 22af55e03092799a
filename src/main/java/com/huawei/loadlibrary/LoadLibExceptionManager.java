/*
 * Loads a native library through DmpBase and, if the load fails with UnsatisfiedLinkError, appends
 * a timestamped line about the failure to a report file in a fixed folder under external storage.
 * loadLib is the entry point. copyErrorReport creates the folder and file when they are missing
 * and writes at the end, so earlier entries are kept. formatTime turns the millisecond clock into
 * a readable stamp for each line.
 */
package com.huawei.loadlibrary;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoadLibExceptionManager {
    private static String TAG = "HAPlayer_LoadLibraryManager";

    /**
     * Read once when the class is initialised, so the report location stays fixed for the life of
     * the process.
     */
    private static final String REPORT_SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();

    private static final String PEPORT_DIR = REPORT_SDCARD_PATH + "/com.huawei.haplayer/";

    private static final String FILENAME = PEPORT_DIR + "report.txt";

    /**
     * Returns true on success. On a link error it logs, records the failure and returns false; any
     * other throwable passes through to the caller.
     */
    public static boolean loadLib(String libName) {
        boolean isSuccess = true;
        try {
            DmpBase.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            isSuccess = false;
            PlayerLog.e(TAG, e);
            copyErrorReport("Failed to load library: " + libName + " On:" + e.getMessage());
        }
        return isSuccess;
    }

    /**
     * Each call adds one line of the form time, two tabs, message, CRLF. If the folder or file
     * can't be created, or an IOException occurs, the failure is logged, the message is dropped
     * and nothing is thrown.
     */
    public static void copyErrorReport(String logMsg) {
        File dir = new File(PEPORT_DIR);
        if (!dir.exists()) {
            // mkdir creates only the last path level, so this step needs the storage root to exist
            // already.
            if (!dir.mkdir()) {
                PlayerLog.i(TAG, "copyErrorReport() makeDir fail:" + PEPORT_DIR);
                return;
            }
        }
        File file;
        RandomAccessFile raf = null;
        PlayerLog.i(TAG, "copyErrorReport() filename path = " + FILENAME);
        file = new File(FILENAME);
        try {
            if (!file.exists()) {
                boolean isSuccess = file.createNewFile();
                if (!isSuccess) {
                    PlayerLog.e(TAG, "copyErrorReport()  create file fail:" + FILENAME);
                    return;
                }
            }
            // The millisecond count is passed to formatTime as text and parsed back there.
            String log = formatTime(String.valueOf(System.currentTimeMillis()))
                        + "\t\t" + logMsg + "\r\n";
            raf = new RandomAccessFile(file, "rw");
            // append at the end of the report
            raf.seek(raf.length());
            // writeBytes keeps only the low byte of each char, so characters outside one byte are
            // not stored as entered.
            raf.writeBytes(log);
        } catch (IOException e1) {
            PlayerLog.e(TAG, "copyErrorReport IOException e1: " + e1.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    PlayerLog.e(TAG, "copyErrorReport IOException: " + e.getMessage());
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String formatTime(String time) {
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String formatTime = time;
        try {
            formatTime = String.valueOf(sdf.format(new Date(Long.parseLong(time))));
        } catch (Exception e) {
            PlayerLog.e(TAG, "FormatTime() exception : " + e.getMessage());
        }

        return formatTime;
    }

}
