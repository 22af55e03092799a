/*
 * Keeps one AppConfig for the whole process, loaded on the first getConfig call and replaced by
 * saveToFile. The load tries the saved files/config.json first, then the asset of the same name,
 * and falls back to a bare AppConfig, so getConfig never returns null. Both public methods lock
 * the class, so a load and a save cannot interleave.
 */
package com.huawei.ott.vpe.config;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.FileUtil;
import com.huawei.ott.vpe.json.JsonParse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the app settings once per process: from files/config.json (written by saveToFile,
 * deleted on upgrade) or else from the defaults in the asset config.json.
 */
public final class ConfigUtil {
    private static final String TAG = ConfigUtil.class.getSimpleName();

    /**
     * Name of the saved file under the app's files folder, and of the asset with the defaults.
     */
    public static final String CONFIG_FILE = "config.json";

    /**
     * Cached settings; read and written only inside the synchronized methods.
     */
    private static AppConfig config;

    private ConfigUtil() {
    }

    /**
     * @return the shared settings; changes made to it hold for the whole process
     */
    public static synchronized AppConfig getConfig(Context context) {
        // The context is only used on this first call; later calls return the cache whatever
        // context they pass.
        if (config == null) {
            config = load(context);
        }
        return config;
    }

    private static AppConfig load(Context context) {
        AppConfig loaded = null;
        File saved = new File(context.getFilesDir(), CONFIG_FILE);
        // A saved file wins over the asset defaults.
        if (saved.isFile()) {
            loaded = JsonParse.toObject(AppConfig.class, FileUtil.readFileByLines(saved.getAbsolutePath()));
        }
        // An empty or unparsable saved file gives null from toObject, so it falls back to the
        // asset rather than failing.
        if (loaded == null) {
            InputStream in = null;
            try {
                in = context.getAssets().open(CONFIG_FILE);
                loaded = JsonParse.toObject(AppConfig.class, FileUtil.getContent(in));
            } catch (IOException e) {
                DebugLog.error(TAG, "cannot read " + CONFIG_FILE + " from assets");
            } finally {
                // Runs on success and on failure alike, so the asset stream is closed on every
                // path.
                FileUtil.closeInputStream(in);
            }
        }
        if (loaded == null) {
            // Last resort: the field initializers of AppConfig supply the values.
            loaded = new AppConfig();
        }
        return loaded;
    }

    /**
     * Writes the settings to files/config.json and makes them the shared settings.
     *
     * @return true when the file was written
     */
    public static synchronized boolean saveToFile(Context context, AppConfig appConfig) {
        // The cache is replaced before the write, so the new settings hold for the process even
        // when the method returns false.
        config = appConfig;
        byte[] content = JsonParse.toJsonByte(appConfig);
        if (content == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Opening the stream this way replaces any earlier file rather than appending to it.
            out = new FileOutputStream(new File(context.getFilesDir(), CONFIG_FILE));
            out.write(content);
            return true;
        } catch (IOException e) {
            DebugLog.error(TAG, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    DebugLog.error(TAG, e);
                }
            }
        }
    }
}
