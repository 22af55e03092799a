/*
 * Broadcast receiver bound to one HeartBitService: whatever intent arrives, it logs the action and
 * calls handleLogout on that service, so only the registration's intent filter decides which
 * events cause a logout.
 */
package com.huawei.ott.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 监听事件的广播接收器
 */

class HeartBitEventReceiver extends BroadcastReceiver {
	final HeartBitService heartBitService;

	HeartBitEventReceiver(HeartBitService heartBitService) {
		this.heartBitService = heartBitService;
	}

	public void onReceive(Context context, Intent intent) {
		DebugLog.info("HeartBeatService", "intent action =  " + intent.getAction());
		heartBitService.handleLogout();
	}
}
