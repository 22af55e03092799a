package com.huawei.ott.sdk;

/**
 * The OTT SDK version manager
 */
public class OTTSDKVersion {
    /**
     * Get OTTSDKVersion
     * @return java.lang.String
     */
    public static String getVersion(){
        // Both this string and the modify note are fixed text; a version bump must edit them
        // together.
        return "OTT SDK Version:" +"1.0.1";
    }


    /**
     * Get OTTSDK Modify Note
     * @return java.lang.String
     */
    public static String getModifyNote(){
        return "Version:1.0.0 | Original develop : 20160520\r\n"
                +"Version:1.0.1"
                +" | Supporting Player Version (DmpPlayer_Android_20.0.11.13_20160910182535)"
                + " : 20160919\r\n";
    }

}
