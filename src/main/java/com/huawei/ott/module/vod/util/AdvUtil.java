/*
 * Static helpers for the ad platform: four equivalent checks of the configured domain, a URL-safe
 * Base64 encoder, and an MD5 hex digest used for verify codes.
 */
package com.huawei.ott.module.vod.util;

import android.text.TextUtils;
import android.util.Base64;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers for the ad platform: whether it is configured, the request-id encoding and the hashes
 * that ad items are checked against.
 */
public final class AdvUtil
{
    private static final String TAG = "AdvUtil";
    
    /**
     * Custom-config value of advPlatformDomain that turns ads off.
     */
    private static final String ADV_DISABLED = "-1";
    
    private AdvUtil()
    {
    }
    
    /**
     * Ads are on when the session's ad platform domain is set and is not "-1".
     */
    public static boolean isAdvEnabled(String advPlatformDomain)
    {
        // Only null and "-1" turn ads off. An empty string counts as enabled.
        return advPlatformDomain != null && !ADV_DISABLED.equals(advPlatformDomain);
    }
    
    /**
     * isAdvPlatformEnabled, hasAdvPlatform and isDomainValid all return exactly isAdvEnabled, so
     * changing that rule changes all four.
     */
    public static boolean isAdvPlatformEnabled(String advPlatformDomain)
    {
        return isAdvEnabled(advPlatformDomain);
    }
    
    public static boolean hasAdvPlatform(String advPlatformDomain)
    {
        return isAdvEnabled(advPlatformDomain);
    }
    
    public static boolean isDomainValid(String advPlatformDomain)
    {
        return isAdvEnabled(advPlatformDomain);
    }
    
    /**
     * URL-safe Base64 of the text, without padding or line breaks, for the request-id cookie.
     */
    public static String encode(String text)
    {
        try
        {
            // text must not be null. URL_SAFE uses - and _ in place of + and /.
            return Base64.encodeToString(text.getBytes("UTF-8"),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform supports UTF-8, so this branch is not expected to run. If it
            // does, it gives an empty string.
            DebugLog.error(TAG, e);
            return "";
        }
    }
    
    /**
     * Lower-case hex MD5 of the URL text, compared with an ad item's md5 field.
     */
    public static String getMd5(String url)
    {
        // Null or empty input gives the same empty string as a failed digest, so callers cannot
        // tell the two apart.
        if (TextUtils.isEmpty(url))
        {
            return "";
        }
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(url.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes)
            {
                // Masking with 0xff and using %02x keep two digits per byte; for example, byte -1
                // gives "ff" and 10 gives "0a". A digest is therefore always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            DebugLog.error(TAG, e);
        }
        catch (UnsupportedEncodingException e)
        {
            DebugLog.error(TAG, e);
        }
        return "";
    }
    
    /**
     * The verify code an ad item must carry for its image URL: the MD5 of that URL.
     */
    public static String buildVerifyCode(String imageUrl)
    {
        return getMd5(imageUrl);
    }
}
