/*
 * Resumes, through the download service, the current session profile's download tasks whose status
 * string is "1"; the other tasks are only logged.
 */
package com.huawei.ott.module.util;

import com.huawei.ott.module.download.model.DownloadService;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadUtil {

    /**
     * 恢复当前profile下状态为"1"的下载任务
     */
    public static void removeCompletedDownloads() {
        DownloadService downloadService = DownloadService.getInstance();
        Map<String, String> querys = new HashMap<String, String>();
        querys.put("profileId", SessionService.getInstance().getSession().getProfileId());
        // The query is limited to the profile ID from the current session; a null or empty result
        // does nothing.
        List<DownloadTask> list = downloadService.getDownloadTasks2(null, querys);
        if (list != null && list.size() > 0) {
            for (DownloadTask task : list) {
                DebugLog.info("DownloadUtil", "DownloadStatus : " + task.getTaskStatus());
                // Comparing from the literal means a null task status is simply not matched.
                if ("1".equals(task.getTaskStatus())) {
                    downloadService.resumeDownloadTask2(task.getTaskId());
                }
            }
        }
    }

}
