/*
 * Runs on a timer. Each pass appends every queued log line to the file OTTLog.chooseFileName
 * picks, opening and closing that file once per pass. Failures go to logcat, and lines already
 * taken from the queue are not put back.
 */
package com.huawei.ott.sdk.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Timer task that drains OTTLog's queue of log lines into the current log file.
 */
class WriteTimeTask extends java.util.TimerTask {

    @Override
    public void run() {
        // Returning early means no log file is created or touched when nothing is waiting.
        if (OTTLog.writeLogQueue.isEmpty()) {
            return;
        }
        Writer writer = null;
        try {
            File file = OTTLog.chooseFileName();
            // Append mode keeps the lines already in the chosen file.
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            String line;
            // Polling until null also takes lines queued while this pass is writing, so one pass
            // can write more than the queue held when it started.
            while ((line = OTTLog.writeLogQueue.poll()) != null) {
                writer.write(line);
            }
            writer.flush();
        } catch (IOException e) {
            Log.e("OTTLog", "write log file failed: " + e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e("OTTLog", "close log file failed: " + e);
                }
            }
        }
    }
}
