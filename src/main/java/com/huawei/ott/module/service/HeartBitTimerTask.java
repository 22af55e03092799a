/*
 * Timer task for recurring heartbeats; each run calls sendHeartBeat(false) on the service it was
 * given.
 */
package com.huawei.ott.module.service;

import java.util.TimerTask;

/**
 * 发送心跳报文的定时任务
 */
class HeartBitTimerTask extends TimerTask {
	final HeartBitService heartBitService;

	HeartBitTimerTask(HeartBitService heartBitService) {
		this.heartBitService = heartBitService;
	}

	public void run() {
		heartBitService.sendHeartBeat(false);
	}
}
