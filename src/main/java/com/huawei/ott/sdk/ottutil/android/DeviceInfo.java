/*
 * Holds process-wide device flags (pad or phone, permanent menu key) that callers set and read. It
 * also supplies a device id that is kept in Android system settings under a fixed key, with
 * DmpBase.getVmxUid as the fallback when that setting is empty.
 */
package com.huawei.ott.sdk.ottutil.android;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.dmpbase.DmpBase;

public class DeviceInfo
{
    private static final String TAG = "DeviceInfo";
    private static final String PAD = "Android Pad";
    private static final String PHONE = "Android Phone";
    /**
     * The defaults are phone and a permanent menu key until the setters are called.
     */
    private static boolean isPad = false;
    private static boolean hasPermamenMenuKey = true;
    
    public static boolean isHasPermamenMenuKey()
    {
        return hasPermamenMenuKey;
    }
    
    public static void setHasPermamenMenuKey(boolean hasPermamenMenuKey)
    {
        DeviceInfo.hasPermamenMenuKey = hasPermamenMenuKey;
    }
    
    public static void setPad(boolean pad)
    {
        DebugLog.info(TAG, "Current device is " + (pad ? PAD : PHONE));
        DeviceInfo.isPad = pad;
    }
    
    public static boolean isPad()
    {
        return isPad;   
    }
    private static final String OTT_DEVICE_ID = "ott_device_id";
    
    /**
     * If writing the id back fails with SecurityException or IllegalArgumentException, the new id
     * is still returned, but the setting stays empty, so the next call asks DmpBase again.
     */
    public static String getDeviceId(Context context) {
    	String deviceId = Settings.System.getString(context.getContentResolver(), OTT_DEVICE_ID);
    	if (TextUtils.isEmpty(deviceId)) {
    		deviceId = DmpBase.getVmxUid();
    		try {
    			Settings.System.putString(context.getContentResolver(),OTT_DEVICE_ID, deviceId);
    		} catch (SecurityException e) {
    			DebugLog.info(TAG, "Could not store device id in system settings");
    		} catch (IllegalArgumentException e) {
    			DebugLog.info(TAG, "Could not store device id in system settings");
    		}
    	}
    	return deviceId;
    }
}
