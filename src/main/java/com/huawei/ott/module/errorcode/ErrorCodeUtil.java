package com.huawei.ott.module.errorcode;

import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.FileUtil;
import com.huawei.ott.vpe.json.JsonParse;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Save ignored error code to map
 */
public class ErrorCodeUtil
{

    /**
     * Null until loadIgnoredErrorCodes finds a config; while null, isIgnoredErrorCode answers
     * false for every code.
     */
    private static Map<String, List<String>> ignoredErrorCodes;

    /**
     * Reads the asset file once and replaces the map. A missing file or IO error leaves the
     * previous map, possibly null, in place.
     */
    public static void loadIgnoredErrorCodes()
    {
        InputStream inputstream = null;
        try
        {
            inputstream = OTTSDK.getApplicationContext().getAssets()
                    .open("ignoredErrorCodeMap.json");
            // A null parse result is skipped, so an unparsable file also leaves the previous map
            // untouched.
            IgnoredErrorCodeConfig config = JsonParse.toObject(
                    IgnoredErrorCodeConfig.class,
                    FileUtil.getContent(inputstream));
            if (config != null)
            {
                ignoredErrorCodes = config.getIgnoredErrorCodeMap();
                DebugLog.debug("ErrorCodeUtil", "saveIgnoredErrorCode2Map success");
            }
        }
        catch (FileNotFoundException e)
        {
            DebugLog.debug("ErrorCodeUtil", "ignoredErrorCodeMap.json is not exist.");
        }
        catch (IOException e)
        {
            DebugLog.error("ErrorCodeUtil", e);
        }
        finally
        {
            // Runs even when open failed, so the stream may still be null here.
            FileUtil.closeInputStream(inputstream);
        }
    }

    /**
     * Judge whether the error code should be intercepted
     * 
     * @param ignoredKey
     *            The key of ignored error code
     * @param errorCode
     *            The target error code
     * @return If The target error code is ignored, return true or return false
     */
    public static boolean isIgnoredErrorCode(String ignoredKey, String errorCode)
    {
        if (ignoredErrorCodes == null)
        {
            return false;
        }
        else
        {
            // A key present with a null list would throw on contains; the config file must give
            // each key a list.
            if (ignoredErrorCodes.containsKey(ignoredKey)
                    && ignoredErrorCodes.get(ignoredKey).contains(errorCode))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }
}
