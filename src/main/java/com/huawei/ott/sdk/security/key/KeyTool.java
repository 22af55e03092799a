/*
 * Reads the security.json asset once, when the class is first initialized, parses it into a Key
 * and serves it through a static getter. If reading or parsing throws, the error is only logged
 * and the empty default Key stays in place. setKey replaces the shared Key for every caller.
 */
package com.huawei.ott.sdk.security.key;

import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.FileUtil;
import com.huawei.ott.vpe.json.JsonParse;

import java.io.InputStream;

public class KeyTool {

    private static final String TAG = KeyTool.class.getSimpleName();

    private static Key key = new Key();

    static {
        try {
            // This runs once, at class initialization, so a failure here is never retried, and
            // only setKey can change the result afterwards.
            InputStream stream = OTTSDK.getApplicationContext().getAssets().open("security.json");
            String content = FileUtil.getContent(stream);
            DebugLog.debug(TAG, "security content loaded");
            key = JsonParse.toObjectCore(content, Key.class);
        } catch (Exception e) {
            DebugLog.error(TAG, e);
        }
    }

    public static Key getKey() {
        return key;
    }

    public static void setKey(Key key) {
        KeyTool.key = key;
    }


}
