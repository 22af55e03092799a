package com.huawei.ott.module.management;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

/**
 * Adds no members and gives lock controllers the TaskCanceller contract.
 */
public interface LockManager extends TaskCanceller
{

}
