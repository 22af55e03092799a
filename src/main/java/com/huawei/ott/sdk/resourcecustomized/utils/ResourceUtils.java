/*
 * Keeps the package version, folder and use mark in private shared preferences, together with an
 * in-memory flag derived from them. After unpacking, callers store the path and version, store the
 * mark with setNeedUseResourcePkg, and then call setNeedLoadResource so that isNeedLoadResource
 * reflects them. The flag changes only in setNeedLoadResource, or when an empty mark clears it.
 * The other helpers turn version file names into numbers and compare the package's MD5 with the
 * one its version file states.
 */
package com.huawei.ott.sdk.resourcecustomized.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State of the downloaded white-label resource package: its version, the folder it was unpacked
 * to and whether the app uses it. The package folder holds string/, color/, drawable/ and
 * message/ (see Strings, Colors, WhiteLabelParse and MessageParse).
 */
public final class ResourceUtils {
    private static final String TAG = ResourceUtils.class.getSimpleName();

    private static final String PREFS_NAME = "ResourceCustomized";

    private static final String KEY_VERSION = "resourcePkgVersion";

    private static final String KEY_PATH = "resourcePath";

    private static final String KEY_NEED_USE = "needUseResourcePkg";

    /**
     * Folder of the message_<lang>.json files inside the package.
     */
    private static final String MESSAGE_PATH = File.separator + "message";

    /**
     * Captures the first number with at most one decimal part: "V1.2.3" gives "1.2", and
     * "resource_3" gives "3".
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+(\\.\\d+)?)");

    /**
     * Whether look-ups read the package; set by setNeedLoadResource.
     */
    private static volatile boolean needLoadResource = false;

    private ResourceUtils() {
    }

    private static SharedPreferences prefs() {
        // Preferences are looked up from OTTSDK's application context on every call and are not
        // cached here.
        return OTTSDK.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the version of the resources in use (0 when none was stored)
     */
    public static float getResourcePkgVersion() {
        // Stored as a float, so versions 1.10 and 1.1 count as equal.
        return prefs().getFloat(KEY_VERSION, 0f);
    }

    public static void setResourcePkgVersion(float version) {
        // apply writes to disk in the background; getters in this process see the new value at
        // once.
        prefs().edit().putFloat(KEY_VERSION, version).apply();
    }

    /**
     * @return the folder of the unpacked package, without a trailing separator, or "" if none
     */
    public static String getResourcePath() {
        return prefs().getString(KEY_PATH, "");
    }

    public static void setResourcePath(String path) {
        prefs().edit().putString(KEY_PATH, path).apply();
    }

    public static String getMessagePath() {
        return MESSAGE_PATH;
    }

    /**
     * Marks whether the downloaded package is to be used from the next load on: a non-empty
     * mark (e.g. "ResourceDownLoaded") means yes, "" means the resources of the APK are newer.
     */
    public static void setNeedUseResourcePkg(String mark) {
        // A null mark is stored as "", so later reads all see the same "not used" value.
        prefs().edit().putString(KEY_NEED_USE, mark == null ? "" : mark).apply();
        // Only clearing takes effect at once. A non-empty mark leaves the flag alone until
        // setNeedLoadResource runs again.
        if (TextUtils.isEmpty(mark)) {
            needLoadResource = false;
        }
    }

    /**
     * Decides from the stored mark and the package folder whether look-ups read the package.
     */
    public static void setNeedLoadResource() {
        String mark = prefs().getString(KEY_NEED_USE, "");
        String path = getResourcePath();
        // All three must hold: a mark, a stored path, and a folder still present on disk. A
        // deleted folder turns loading off even though the mark remains.
        needLoadResource = !TextUtils.isEmpty(mark) && !TextUtils.isEmpty(path) && new File(path).isDirectory();
        DebugLog.debug(TAG, "needLoadResource=" + needLoadResource + ", path=" + path);
    }

    public static boolean isNeedLoadResource() {
        return needLoadResource;
    }

    /**
     * @return the language code of the current app locale, e.g. "en"
     */
    public static String getCurrentLanguage() {
        // Reads the JVM default locale, so the result follows whatever locale the process last
        // set.
        return Locale.getDefault().getLanguage();
    }

    /**
     * @param filePath path of the downloaded version file, e.g. ".../V1.2.txt"
     * @return the file name without its extension, e.g. "V1.2"
     */
    public static String getVersionFromFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        // The dot > 0 test keeps names that start with a dot whole, so ".txt" stays ".txt".
        // "V1.2.txt" gives "V1.2", and a name with no dot is returned unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * @param versionName a version name such as "V1.2" or "resource_3"
     * @return its number, e.g. 1.2, or 0 when it holds none
     */
    public static float getResourceNumericVersion(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return 0f;
        }
        Matcher matcher = VERSION_PATTERN.matcher(versionName);
        // find takes the first number anywhere in the text, so digits before the version also
        // count: "2x_V1.5" gives 2.
        if (matcher.find()) {
            try {
                // The pattern allows only digits and one dot, so parsing rarely fails; a digit run
                // too long for a float becomes Infinity rather than an error.
                return Float.parseFloat(matcher.group(1));
            } catch (NumberFormatException e) {
                DebugLog.error(TAG, "invalid version " + versionName);
            }
        }
        return 0f;
    }

    /**
     * Reads the MD5 of the package from the downloaded version file. The file is taken to hold
     * the MD5 as hex text; a protected form of it is not decoded here.
     *
     * @return the MD5 in lower case, or null when the file holds none
     */
    public static String decryptMD5fromTxtFile(String filePath) {
        String content = FileUtil.readFileByLines(filePath);
        if (content == null) {
            return null;
        }
        // The first run of 32 hex characters wins, so a longer run, such as 40 hex characters,
        // still yields its first 32.
        Matcher matcher = Pattern.compile("[0-9a-fA-F]{32}").matcher(content);
        // Lower case lets the result be compared directly with the output of calculateFileMD5.
        return matcher.find() ? matcher.group().toLowerCase(Locale.US) : null;
    }

    /**
     * @return the MD5 of the file as lower-case hex, or null when it cannot be read
     */
    public static String calculateFileMD5(String filePath) {
        InputStream in = null;
        try {
            // Every Java platform provides MD5, so the NoSuchAlgorithmException branch is not
            // expected to run.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(filePath);
            byte[] buffer = new byte[8192];
            int count;
            // The file is hashed in 8 KB blocks, so a large package is never read into memory at
            // once.
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lower-case digits per byte give 32 characters, the same form
                // decryptMD5fromTxtFile returns.
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException e) {
            DebugLog.error(TAG, e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.error(TAG, e);
            return null;
        } finally {
            FileUtil.closeInputStream(in);
        }
    }
}
