/*
 * Adds no members of its own; it only extends TaskCanceller for the device-name edit controller.
 */
package com.huawei.ott.module.setting.devicenameedit;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

public interface DeviceNameContract extends TaskCanceller {

}
