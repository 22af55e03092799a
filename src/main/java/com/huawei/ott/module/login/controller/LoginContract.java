/*
 * Marks the login contract as a TaskCanceller and adds nothing of its own.
 */
package com.huawei.ott.module.login.controller;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

public interface LoginContract extends TaskCanceller {

}
