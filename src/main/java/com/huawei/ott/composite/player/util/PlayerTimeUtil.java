/*
 * Single indirection to NtpTimeService, so the player reads time in one place; it keeps no state
 * of its own.
 */
package com.huawei.ott.composite.player.util;

import com.huawei.ott.module.service.NtpTimeService;

/**
 * Time source for the player screens.
 */
public final class PlayerTimeUtil {
    private PlayerTimeUtil() {
    }

    /**
     * @return now in milliseconds, corrected by the last NTP sync
     */
    public static long getCurrentTime() {
        return NtpTimeService.getCurrentTime();
    }
}
