package com.huawei.ott.module.tv.schedule;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

/**
 * 此接口提供将设备信息上报至push服务器的功能。
 */
public interface PushServerApi extends TaskCanceller {
}
