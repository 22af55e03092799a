/*
 * Timer task that fires a heartbeat with the first-beat flag set, by calling sendHeartBeat(true)
 * on its service.
 */
package com.huawei.ott.module.service;

import java.util.TimerTask;

/**
 * 开始执行心跳报文的定时任务
 */
class HeartBitStartTask extends TimerTask {
	final HeartBitService heartBitService;

	HeartBitStartTask(HeartBitService heartBitService) {
		this.heartBitService = heartBitService;
	}

	public void run() {
		heartBitService.sendHeartBeat(true);
	}
}
