/*
 * Keeps a name-to-text map for one language, read from the package's strings file, and answers
 * getString from it before the app's resources. parse chooses the language and is skipped when
 * that language is already loaded, unless reload is set. getString uses the application context's
 * resources, so it needs no Resources argument.
 */
package com.huawei.ott.gadget.extview.utils;

import android.content.res.Resources;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.FileUtil;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UI strings. A string of the white-label package (string/strings_<lang>.json, a JSON object
 * from resource name to text) replaces the app's own string of the same name; without a package
 * the app's resources answer.
 */
public class Strings {
    private static final String TAG = Strings.class.getSimpleName();

    private static final String STRINGS_FILE = File.separator + "string" + File.separator + "strings_%1$s.json";

    private static Strings instance = null;

    private static final Object lock = new Object();

    private Map<String, String> strings = new HashMap<String, String>();

    /**
     * Holds the language of the last parse. It is recorded even when the file was missing or
     * unreadable, so a later parse of that language without reload does nothing.
     */
    private String parsedLanguage = null;

    public static Strings getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new Strings();
            }
            return instance;
        }
    }

    /**
     * Loads the package strings of the language.
     *
     * @param language the language code, e.g. "en"
     * @param reload   true to read the file again even if this language is loaded
     */
    public synchronized void parse(String language, boolean reload) {
        // A null language never matches, so it is always read again.
        if (!reload && language != null && language.equals(parsedLanguage)) {
            return;
        }
        Map<String, String> loaded = new HashMap<String, String>();
        if (ResourceUtils.isNeedLoadResource()) {
            // For language "en" with "/" as the separator, the path is the resource path followed
            // by /string/strings_en.json.
            String content = FileUtil.readFileByLines(ResourceUtils.getResourcePath() + String.format(STRINGS_FILE, language));
            if (content != null) {
                try {
                    // The file must hold one JSON object of string values; a parse error is logged
                    // and leaves the map empty.
                    Map<String, String> map = new ObjectMapper().readValue(content, new TypeReference<HashMap<String, String>>() {
                    });
                    if (map != null) {
                        loaded.putAll(map);
                    }
                } catch (IOException e) {
                    DebugLog.error(TAG, e);
                }
            }
        }
        // Swapped in whole, which replaces the strings of the previous language even when none
        // were loaded.
        strings = loaded;
        parsedLanguage = language;
        DebugLog.debug(TAG, "parse(): language=" + language + ", strings of package=" + loaded.size());
    }

    /**
     * @return the text of the string resource, from the package if it has one
     */
    public String getString(int resId) {
        Resources resources = OTTSDK.getApplicationContext().getResources();
        // Read once so the emptiness test and the lookup use the same map.
        Map<String, String> current = strings;
        if (ResourceUtils.isNeedLoadResource() && !current.isEmpty()) {
            try {
                String value = current.get(resources.getResourceEntryName(resId));
                if (value != null) {
                    return value;
                }
            } catch (Resources.NotFoundException e) {
                DebugLog.warn(TAG, "no resource name for id " + resId);
            }
        }
        return resources.getString(resId);
    }

    /**
     * @return the text of the string resource, from the package if it has one, with the
     *         arguments filled in as by String.format
     */
    public String getString(int resId, Object... formatArgs) {
        // The package text is formatted like the app text, so it needs the same format specifiers
        // as the resource it replaces.
        return String.format(Locale.getDefault(), getString(resId), formatArgs);
    }
}
