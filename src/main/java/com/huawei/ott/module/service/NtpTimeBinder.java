/*
 * Binder holding a reference to an NtpTimeService; it has no accessor, so the package-private
 * field is reachable only from this package.
 */
package com.huawei.ott.module.service;

import android.os.Binder;

/**
 * Ntp时间服务的Binder
 */
public class NtpTimeBinder extends Binder 
{
	final NtpTimeService ntpTimeService;

	public NtpTimeBinder(NtpTimeService ntpTimeService) {
		this.ntpTimeService = ntpTimeService;
	}
}
