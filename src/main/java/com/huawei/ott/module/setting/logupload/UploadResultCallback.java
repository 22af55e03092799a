/*
 * Receives whether a log upload ended in success. LogUploadTask reports true after uploading and
 * false from cleanup otherwise.
 */
package com.huawei.ott.module.setting.logupload;

public interface UploadResultCallback {
	void onUploadResult(boolean isSuccess);
}
