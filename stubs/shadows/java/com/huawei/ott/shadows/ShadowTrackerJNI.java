/*
 * nativeTracker opens the log file for each event, appends to it and closes it again. Of the init
 * arguments only vpeAddr is kept, and it serves only as the sign that init ran.
 */
package com.huawei.ott.shadows;

import android.content.Context;

import com.huawei.ott.sdk.tracker.Engine.TrackerJNI;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native LogTracker library behind TrackerJNI, which can't be had here: a
 * Robolectric shadow, registered for every run in robolectric.properties. It sends nothing to the
 * tracker server; init records the server address and app name, and each tracked event is written
 * as one line "eventId<TAB>json" to its log file, LogTracker.log in the app's files folder.
 * Tracking before init fails (-1).
 */
@Implements(TrackerJNI.class)
public class ShadowTrackerJNI {
    private static String server;

    @Implementation
    protected static int loadLibrary(Context context) {
        return 0;
    }

    @Implementation
    protected static int nativeInitOTTTracker(String vpeAddr, String appName, String osVersion, int istrackerType,
            int platform) {
        server = vpeAddr;
        return 0;
    }

    @Implementation
    protected static int nativeTracker(int logType, String logInfo) {
        if (server == null || logInfo == null) {
            return -1;
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(logFile(), true), StandardCharsets.UTF_8)) {
            out.write(logType + "\t" + logInfo + "\n");
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static int nativeDisableVerifyCert() {
        return 0;
    }

    /** The tracker's log file. */
    public static File logFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "LogTracker.log");
    }
}
