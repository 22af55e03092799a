/*
 * Stateless static helpers. Both time methods go through PlayerTimeUtil, and the rest delegate to
 * DeviceInfo, VodUtil and ProgramBoxing.
 */
package com.huawei.ott.composite.player.util;

import android.content.Context;

import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.module.vod.util.VodUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Program;

import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the player views, adapters and the play control.
 */
public final class PlayerUtils {
    private PlayerUtils() {
    }

    /**
     * @return now in milliseconds, corrected by the last NTP sync
     */
    public static long getCurrentNtpTime() {
        // Same result as getCurrentTime; both read the same source.
        return PlayerTimeUtil.getCurrentTime();
    }

    /**
     * @return now in milliseconds, corrected by the last NTP sync
     */
    public static long getCurrentTime() {
        return PlayerTimeUtil.getCurrentTime();
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    /**
     * Label of a stream bitrate given in bit/s by the player, e.g. "800Kbps" or "1.5Mbps".
     */
    public static String formatBitrate(int bitrate) {
        // Integer division turns the value into kbit/s before VodUtil formats it: 1500000 becomes
        // 1500, and anything under 1000, such as 999, becomes 0.
        return VodUtil.formatBitrate(bitrate / 1000);
    }

    /**
     * Channel number with at least three digits, e.g. 7 gives "007".
     */
    public static String padNumber(int number) {
        // Locale.US keeps Western digits whatever the device locale is. Longer numbers keep all
        // their digits, so 1234 stays "1234", and -5 gives "-05".
        return String.format(Locale.US, "%03d", number);
    }

    /**
     * @return the index of the programme on air now, or 0 when none is
     */
    public static int findCurrentProgramIndex(List<Program> programs) {
        // A null list, an empty list and a list with nothing on air all return 0, the same value
        // as a match at the first entry.
        if (programs != null) {
            for (int i = 0; i < programs.size(); i++) {
                // Each entry is wrapped so that isOnAir can be asked; if several overlap, the
                // first match wins.
                if (new ProgramBoxing(programs.get(i)).isOnAir()) {
                    return i;
                }
            }
        }
        return 0;
    }
}
