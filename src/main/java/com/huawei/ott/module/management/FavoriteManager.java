/*
 * Adds no members and gives favorite controllers the TaskCanceller contract.
 */
package com.huawei.ott.module.management;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

public interface FavoriteManager extends TaskCanceller
{

}
