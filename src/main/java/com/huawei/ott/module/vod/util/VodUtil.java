/*
 * Formats VOD bitrates for display.
 */
package com.huawei.ott.module.vod.util;

import java.util.Locale;

/**
 * Text helpers for VOD screens.
 */
public final class VodUtil
{
    private VodUtil()
    {
    }
    
    /**
     * Label of a media bitrate given in kbit/s: "800Kbps" below 1000, else "1.5Mbps".
     */
    public static String formatBitrate(int bitrate)
    {
        if (bitrate < 1000)
        {
            return bitrate + "Kbps";
        }
        // Locale.ENGLISH fixes the decimal point so the ".0" check works in every locale. For
        // example, 2000 gives "2.0", trimmed to "2Mbps".
        String mbps = String.format(Locale.ENGLISH, "%.1f", bitrate / 1000f);
        if (mbps.endsWith(".0"))
        {
            mbps = mbps.substring(0, mbps.length() - 2);
        }
        return mbps + "Mbps";
    }
}
