/*
 * Contract for cancelling all tracked tasks at once; TaskRegistry implements it.
 */
package com.huawei.ott.module.base.errorcode;

public interface TaskCanceller
{
    void cancelAll();
}
