/*
 * Declares no methods, and LogUploadTask only stores the instance it is given.
 */
package com.huawei.ott.module.setting.logupload;

public interface LogUploadObserver {
}
