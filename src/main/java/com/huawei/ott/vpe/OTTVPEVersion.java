/*
 * Supplies a fixed version label and a change-note text for the VPE module, both built from
 * literals on each call.
 */
package com.huawei.ott.vpe;

public class OTTVPEVersion
{
    public static String getVersion()
    {
        return "OTT VPE Version:" + "1.0.3";
    }

    /**
     * Each note line ends with "\r\n", so the returned text also ends with a line break.
     */
    public static String getModifyNote()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Version:1.0.0 | Original develop : 20160520\r\n");
        sb.append("Version:1.0.1 | Supporting Player Version (DmpPlayer_Android_20.0.11.13_20160910182535) : 20160919\r\n");
        sb.append("Version:1.0.2 | session save use thread to save : 20160922\r\n");
        sb.append("Version:1.0.3 | DNS log\r\n");
        return sb.toString();
    }
}
