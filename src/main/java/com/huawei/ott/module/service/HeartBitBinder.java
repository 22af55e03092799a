/*
 * Binder that wraps one HeartBitService; getService returns the instance passed to the
 * constructor, so whoever holds the binder reaches that service object directly.
 */
package com.huawei.ott.module.service;

import android.os.Binder;

/**
 * 心跳报文服务的Binder
 */
public class HeartBitBinder extends Binder {
    final HeartBitService heartBitService;

    public HeartBitBinder(HeartBitService heartBitService) {
        this.heartBitService = heartBitService;
    }

    public HeartBitService getService() {
        return heartBitService;
    }
}
