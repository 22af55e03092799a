/*
 * Checks a downloaded resource package against the service's expected MD5, unzips it through the
 * service only on an exact match, and deletes the downloaded file either way. stopSelf sits in
 * finally, so the service stops after every outcome, including an exception, though an exception
 * skips the delete.
 */
package com.huawei.ott.module.service;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

import java.io.File;

/**
 * 进行文件MD5校验的异步任务
 */
class ResourceMd5Checker implements Runnable {
    final CustomizedService service;
    final String filePath;

    ResourceMd5Checker(CustomizedService service, String filePath) {
        this.service = service;
        this.filePath = filePath;
    }

    public void run() {
        try {
            String md5 = ResourceUtils.calculateFileMD5(filePath);
            DebugLog.debug(CustomizedService.TAG, "Generate MD5 file according to the downloaded resource file, md5="
                    + md5);
            // A null digest counts as a mismatch, and equals is case-sensitive, so both digests
            // must use the same hex letter case to match.
            if (md5 != null && md5.equals(service.resourceMd5)) {
                DebugLog.debug(CustomizedService.TAG, "The resource package is right");
                service.unzipResource(service, filePath);
            } else {
                DebugLog.debug(CustomizedService.TAG, "The resource package is wrong");
            }
            // 删除下载的资源文件
            File filedp = new File(filePath);
            filedp.delete();
        } catch (Exception e) {
            DebugLog.error(CustomizedService.TAG, e);
        } finally {
            // 停止任务
            service.stopSelf();
        }
    }
}
