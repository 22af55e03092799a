package com.huawei.ott.module.tv.schedule;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

/**
 * 此接口提供查询频道分类的功能。
 */
public interface ChannelCategoryApi extends TaskCanceller {
}
