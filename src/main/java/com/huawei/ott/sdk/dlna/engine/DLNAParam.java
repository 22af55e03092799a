/*
 * Holds the shared-preferences file and key names that DLNA uses to store the connected device
 * MAC, plus a static terminal MAC that DLNA.init sets and the native MAC callback reads.
 */
package com.huawei.ott.sdk.dlna.engine;

public class DLNAParam
{
    
    public static final String DLNA_SHARE = "DLNA_SHARE";
    
    public static final String CONNECTED_DEVICE_MAC = "CONNECTED_DEVICE_MAC";
    
    /**
     * 当前设备的MAC地址
     */
    private static String mac;

    /**
     * Returns null until setDeviceMAC has been called.
     */
    public static String getDeviceMAC()
    {
        return mac;
    }
    
    public static void setDeviceMAC(String mac)
    {
        DLNAParam.mac = mac;
    }
    /**
     * dlna init data .
     */
    public interface SetParam
    {
        /**
         * dlna init deviceid .
         */
        String DEVICE_ID = "deviceId";
        
    }
    
}
