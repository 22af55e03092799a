/*
 * Indexes the image files in the package's drawable folder by resource name, so Drawables can swap
 * them in for the app's images. parse rebuilds the index and empties the bitmap cache. That cache
 * is keyed by file path, and the same paths may now hold other images.
 */
package com.huawei.ott.gadget.extview.utils;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Index of the images of the white-label package (drawable/<resource name>.<ext>), used by
 * Drawables to replace the app's own images.
 */
public class WhiteLabelParse {
    private static final String TAG = WhiteLabelParse.class.getSimpleName();

    private static final String DRAWABLE_FOLDER = "drawable";

    private static WhiteLabelParse instance = null;

    private static final Object lock = new Object();

    private Map<String, String> images = new HashMap<String, String>();

    public static WhiteLabelParse getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new WhiteLabelParse();
            }
            return instance;
        }
    }

    /**
     * Lists the images of the package and drops the images cached from an earlier package.
     */
    public synchronized void parse() {
        Map<String, String> loaded = new HashMap<String, String>();
        if (ResourceUtils.isNeedLoadResource()) {
            // listFiles gives null when the folder is missing or unreadable, which leaves the
            // index empty.
            File[] files = new File(ResourceUtils.getResourcePath(), DRAWABLE_FOLDER).listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    // The name is cut at the first dot, so icon_home.9.png is indexed as
                    // icon_home. Folders, names with no dot and names starting with a dot are
                    // skipped.
                    int dot = name.indexOf('.');
                    if (file.isFile() && dot > 0) {
                        // If two files share a name before the dot, the one listed later wins;
                        // listFiles gives no fixed order.
                        loaded.put(name.substring(0, dot), file.getAbsolutePath());
                    }
                }
            }
        }
        images = loaded;
        BitmapLruCacheUtils.getInstance().clearBitmapMemCache();
        DebugLog.debug(TAG, "parse(): images of package=" + loaded.size());
    }

    /**
     * @return the file of the package image with the resource name, or null
     */
    String getImagePath(String resourceName) {
        return images.get(resourceName);
    }
}
