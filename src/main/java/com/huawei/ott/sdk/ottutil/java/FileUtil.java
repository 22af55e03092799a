/*
 * Stream and file readers that decode UTF-8. getContent leaves errors and closing to its caller.
 * readFileByLines opens and closes its own reader and reports problems as null. closeInputStream
 * lets other code close a stream without a try block of its own.
 */
package com.huawei.ott.sdk.ottutil.java;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reading text files and streams.
 */
public final class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();

    private static final String ENCODING = "UTF-8";

    private FileUtil() {
    }

    /**
     * Reads the whole stream as UTF-8 text. The stream is not closed.
     */
    public static String getContent(InputStream in) throws IOException {
        // Bytes are collected first and decoded once at the end, so a UTF-8 character split across
        // two 4096-byte reads still decodes correctly.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString(ENCODING);
    }

    /**
     * Reads the text file line by line.
     *
     * @return the lines joined with '\n', or null when the file is missing or unreadable
     */
    public static String readFileByLines(String filePath) {
        File file = new File(filePath);
        // isFile is false both for a missing path and for a folder, so both give null.
        if (!file.isFile()) {
            DebugLog.debug(TAG, filePath + " is not exist.");
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), ENCODING));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops "\r\n", "\n" and "\r" endings, so every line comes back ending in
                // '\n', including the last: "a\r\nb" becomes "a\nb\n".
                content.append(line).append('\n');
            }
            // An empty file returns "", which callers can tell apart from the null of a missing
            // file.
            return content.toString();
        } catch (IOException e) {
            DebugLog.error(TAG, e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    // A failure to close is only logged; the content already read is still
                    // returned.
                    reader.close();
                } catch (IOException e) {
                    DebugLog.error(TAG, e);
                }
            }
        }
    }

    /**
     * Closes the stream if there is one; a failure is only logged.
     */
    public static void closeInputStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                DebugLog.error(TAG, e);
            }
        }
    }
}
