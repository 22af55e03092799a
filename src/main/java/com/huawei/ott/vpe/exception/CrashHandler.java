/*
 * Installs itself as the process-wide uncaught exception handler, writes a crash report file, then
 * passes the exception to the handler that was there before. The single instance keeps the
 * application context for the app version lookup and the earlier handler for the hand-on. init
 * must run before any crash for a report to be written.
 */
package com.huawei.ott.vpe.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to Crash_yyyy_MM_dd-HH_mm_ss.txt in the log folder (uploaded
 * and then deleted by the log upload), then hands it on to the handler that was set before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();

    /**
     * Created eagerly, so getInstance always returns the same object without locking.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * The handler found at install time; null when none was set, and then nothing runs after the
     * report.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs this handler for all threads; calling it again keeps the first previous handler.
     */
    public synchronized void init(Context context) {
        // Keeping the application context means the long-lived singleton holds no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second init would store this handler as its own predecessor, and
        // uncaughtException would call itself until the stack overflows.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            writeCrashFile(thread, ex);
        } catch (Throwable t) {
            DebugLog.error(TAG, t);
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    private void writeCrashFile(Thread thread, Throwable ex) throws IOException {
        // Locale.US keeps the digits ASCII in the name, which has the form
        // Crash_yyyy_MM_dd-HH_mm_ss.txt.
        String time = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss", Locale.US).format(new Date());
        File file = new File(DebugLog.getLogPath(), "Crash_" + time + ".txt");
        StringBuilder report = new StringBuilder();
        report.append("Time: ").append(time).append('\n');
        report.append("Thread: ").append(thread.getName()).append('\n');
        report.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        // context is null until init has run; the report is then written without the app line.
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                report.append("App: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
            } catch (PackageManager.NameNotFoundException e) {
                // A failed package lookup only drops the App line; the rest of the report is still
                // written.
                DebugLog.error(TAG, e);
            }
        }
        report.append('\n').append(DebugLog.getStackString(ex));
        // IOException from opening or writing propagates to uncaughtException, which logs it; the
        // finally block closes the writer even when the write fails.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            writer.write(report.toString());
        } finally {
            writer.close();
        }
        DebugLog.error(TAG, "crash written to " + file.getAbsolutePath());
    }
}
