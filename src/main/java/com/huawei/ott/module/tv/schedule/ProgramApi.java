package com.huawei.ott.module.tv.schedule;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

/**
 * 此接口提供了查询节目功能。
 */
public interface ProgramApi extends TaskCanceller {
}
