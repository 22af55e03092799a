package com.huawei.ott.module.tv.schedule;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

/**
 * Callback for getting schedule.
 */
public interface ScheduleCallback extends TaskCanceller {
	
}
