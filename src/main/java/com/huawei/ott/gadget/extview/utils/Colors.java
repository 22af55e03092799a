/*
 * Maps colour resource names to values read from the package's colors.json and answers getColor
 * from that map before the app's resources. parse must run before package colours are seen. Until
 * then, or with no package, the map is empty and every lookup falls through to Resources.getColor.
 */
package com.huawei.ott.gadget.extview.utils;

import android.content.res.Resources;
import android.graphics.Color;

import com.huawei.ott.gadget.extview.model.ColorConfig;
import com.huawei.ott.gadget.extview.model.ColorItem;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.FileUtil;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;
import com.huawei.ott.vpe.json.JsonParse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Colours. A colour of the white-label package (color/colors.json, read as ColorConfig) replaces
 * the app's own colour of the same name; without a package the app's resources answer.
 */
public class Colors {
    private static final String TAG = Colors.class.getSimpleName();

    private static final String COLORS_FILE = File.separator + "color" + File.separator + "colors.json";

    private static Colors instance = null;

    private static final Object lock = new Object();

    /**
     * parse replaces this map as a whole and never changes it in place, so readers see either the
     * old map or the new one.
     */
    private Map<String, Integer> colors = new HashMap<String, Integer>();

    public static Colors getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new Colors();
            }
            return instance;
        }
    }

    /**
     * Loads the package colours; values are colour strings such as "#FF202020".
     */
    public synchronized void parse() {
        Map<String, Integer> loaded = new HashMap<String, Integer>();
        if (ResourceUtils.isNeedLoadResource()) {
            ColorConfig config = JsonParse.toObject(ColorConfig.class,
                    FileUtil.readFileByLines(ResourceUtils.getResourcePath() + COLORS_FILE));
            if (config != null && config.getColors() != null) {
                for (ColorItem item : config.getColors()) {
                    // Items without a name or value are skipped. An unparsable value is logged and
                    // skipped, so one bad entry does not drop the rest.
                    if (item.getName() == null || item.getValue() == null) {
                        continue;
                    }
                    try {
                        loaded.put(item.getName(), Color.parseColor(item.getValue().trim()));
                    } catch (IllegalArgumentException e) {
                        DebugLog.error(TAG, "invalid color " + item.getName() + "=" + item.getValue());
                    }
                }
            }
        }
        // The new map is swapped in even when empty, which clears the colours of an earlier
        // package.
        colors = loaded;
        DebugLog.debug(TAG, "parse(): colors of package=" + loaded.size());
    }

    /**
     * @return the colour value of the resource, from the package if it has one
     */
    @SuppressWarnings("deprecation")
    public int getColor(Resources resources, int resId) {
        // Read once into a local so the emptiness test and the lookup use the same map, even if
        // parse swaps it meanwhile.
        Map<String, Integer> current = colors;
        if (ResourceUtils.isNeedLoadResource() && !current.isEmpty()) {
            try {
                // Matching is by entry name, so a package item named like the resource replaces
                // it; an unlisted name falls through to the app colour below.
                Integer value = current.get(resources.getResourceEntryName(resId));
                if (value != null) {
                    return value;
                }
            } catch (Resources.NotFoundException e) {
                DebugLog.warn(TAG, "no resource name for id " + resId);
            }
        }
        return resources.getColor(resId);
    }
}
