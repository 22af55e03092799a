/*
 * Timer task that runs one NTP time sync on the given NtpTimeService. Any exception is logged and
 * swallowed, so a failed sync never escapes run and cannot end the Timer thread that scheduled it.
 */
package com.huawei.ott.module.service;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.TimerTask;

/**
 * 同步NTP时间的定时任务
 */
class NtpSyncTask extends TimerTask {
    final NtpTimeService ntpTimeService;

    NtpSyncTask(NtpTimeService ntpTimeService) {
        this.ntpTimeService = ntpTimeService;
    }

    public void run() {
        try {
            ntpTimeService.syncNtpTime();
        } catch (Exception e) {
            DebugLog.error("NtpTimeService", e);
        }
    }
}
