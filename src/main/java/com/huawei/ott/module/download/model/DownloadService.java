/*
 * Singleton facade over one DownloadManager that creates, controls and queries downloads and turns
 * their stored state into DownloadTask objects. createDownloadTask sets the bitrate and optional
 * post info on the manager before starting the download, then saves the caller's config values
 * under the new task id. getDownloadTasks2 and getTaskMap later read those values back with
 * getConfig to filter and label tasks, and they read progress and state with getOption.
 */
package com.huawei.ott.module.download.model;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.download.DownloadManager;
import com.huawei.download.DownloadParameter;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.PathManager;
import com.huawei.ott.vpe.json.JsonParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadService
{

    private static final String TAG = "DownloadService";

    /**
     * fillConfigs copies and filters on only these three keys, so any other key saved by
     * createDownloadTask is neither returned nor used for filtering.
     */
    private String[] configKeys = {"contentName", "contentId", "profileId"};

    private DownloadParameter[] progressParameters = {DownloadParameter.EOP_DOWNLOAD_PROGRESS,
            DownloadParameter.EOP_DOWNLOAD_FINISHED_SIZE, DownloadParameter.EOP_DOWNLOAD_FINISHED_PLAY_TIME,
            DownloadParameter.EOP_DOWNLOAD_STATE, DownloadParameter.EOP_DOWNLOAD_SOURCE_SIZE};

    private DownloadManager downloadManager = null;

    private static DownloadService instance = null;

    /**
     * Nothing in this class changes this value, so the post info and local URL lookups always use
     * the prefix "0:".
     */
    private static int postInfoSeq = 0;

    private DownloadService()
    {
        downloadManager = new DownloadManager(OTTApplication.getInstance());
    }

    public static DownloadService getInstance()
    {
        if (null == instance)
        {
            // The store path is set only when the instance is first created. If getting or setting
            // it throws IllegalStateException, the error is logged and the instance is still
            // cached and returned, so the path is never retried.
            instance = new DownloadService();
            try
            {
                DebugLog.debug(TAG, "eop init.");
                String filePath = PathManager.getDownLoadPath();
                DebugLog.debug(TAG, "eop file path: " + filePath);
                instance.downloadManager.setStorePath(filePath);
            }
            catch (IllegalStateException e)
            {
                DebugLog.error(TAG, e);
            }
        }
        return instance;
    }

    public void setDownloadEventListener2(DownloadEventListener downloadEventListener)
    {
        DebugLog.debug(TAG, "setDownloadEventListener()");
        downloadManager.setEventCallback(downloadEventListener);
    }

    public DownloadMediaInfos queryDownloadMediaInfo(String url, int dataOutTime)
    {
        DebugLog.debug(TAG, "Enter the method queryDownloadMediaInfo, Url|outTime: " + url + "|" + dataOutTime + "s.");
        String downloadInfo = downloadManager.getDownloadInfo(url, dataOutTime);
        DebugLog.debug(TAG, "Result of downloadManager.getDownloadInfo is " + downloadInfo);
        DownloadMediaInfos downloadMediaInfoList = null;
        // A null info string returns null rather than an empty object, so callers must check the
        // result before calling getMediaIds.
        if (null != downloadInfo)
        {
            downloadMediaInfoList = JsonParse.toObject(DownloadMediaInfos.class, downloadInfo);
            DebugLog.debug(TAG, "Exit the method queryDownloadMediaInfo, downloadMediaInfoList: " + downloadMediaInfoList);
        }
        return downloadMediaInfoList;
    }

    public String createDownloadTask(String fileUrl, int bitrate, String postInfo, Map<String, String> configVals)
    {
        DebugLog.debug(TAG, "create download task, fileUrl: " + fileUrl);
        // Both settings are applied to the manager ahead of startDownload. The post info is sent
        // as "seq:info", for example "0:abc" for post info "abc".
        downloadManager.setDownloadBitrate(bitrate);
        if (!TextUtils.isEmpty(postInfo))
        {
            downloadManager.setOption(DownloadParameter.EOP_DOWNLOAD_POST_INFO, String.valueOf(postInfoSeq) + ":" + postInfo);
        }
        String taskID = downloadManager.startDownload(fileUrl);
        // An empty or null id means the start failed. In that case no configs are saved and no
        // broadcast is sent, and the id is still returned as is.
        if(TextUtils.isEmpty(taskID))
        {
        	DebugLog.debug(TAG, "create download task failed, fileUrl: " + fileUrl);
        }
        else
        {
	        // configVals must be non-null when the start succeeds. Each entry is stored under the
	        // task id so that later lookups can match on contentId, profileId and contentName.
	        for (Map.Entry<String, String> entry : configVals.entrySet())
	        {
	            downloadManager.saveConfig(taskID, entry.getKey(), entry.getValue());
	        }
	        DebugLog.debug(TAG, "Create download task sucess, taskId: " + taskID);
	        sendRefreshBroadcast();
        }
        return taskID;
    }

    public void pauseDownloadTask2(String taskId)
    {
        DebugLog.debug(TAG, "pauseDownloadTask(), taskId=" + taskId);
        downloadManager.pauseDownload(taskId);
    }

    public void resumeDownloadTask2(String taskId)
    {
        DebugLog.debug(TAG, "resumeDownloadTask(), taskId=" + taskId);
        downloadManager.resumeDownload(taskId);
    }

    public void deleteDownloadTasks(List<String> taskIdList)
    {
        // taskIdList must be non-null. Ids are deleted one at a time, in list order.
        for (String taskId : taskIdList)
        {
            DebugLog.debug(TAG, "Delete download task, taskId: " + taskId);
            downloadManager.deleteDownload(taskId);
        }
    }

    public List<DownloadTask> getDownloadTasks2(String taskId, Map<String, String> configs)
    {
        DebugLog.debug(TAG, "getDownloadTasks(), taskId=" + taskId + ", filters=" + configs);

        String[] taskIds;
        // A given id is used directly, without checking that it exists. Otherwise the manager's
        // comma-separated list is split, so "t1,t2" becomes two ids.
        if (!TextUtils.isEmpty(taskId))
        {
            taskIds = new String[] {taskId};
        }
        else
        {
            String taskIdStr = downloadManager.getTaskList();
            if (TextUtils.isEmpty(taskIdStr))
            {
                // No tasks at all returns null. Tasks that all fail the filter return an empty
                // list instead.
                return null;
            }
            taskIds = taskIdStr.split(",");
        }

        List<DownloadTask> tasks = new ArrayList<DownloadTask>();
        for (String tId : taskIds)
        {
            DownloadTask task = new DownloadTask();
            task.setTaskId(tId);
            fillOptions(progressParameters, tId, task);
            if (fillConfigs(configs, tId, task))
            {
                task.setPlayUrl(downloadManager.getPlayUrl(tId));
                // The local URL is looked up with the same "seq:" prefix as the post info, here
                // "0:" followed by the task id.
                task.setLocalUrl(downloadManager.getOption(DownloadParameter.EOP_DOWNLOAD_POST_LOCAL_URL,
                        String.valueOf(postInfoSeq) + ":" + tId));

                tasks.add(task);
            }
        }

        return tasks;
    }

    public Map<String, String> getTaskIdByContentId2(List<String> contentIdList, String profileId)
    {
        DebugLog.debug(TAG, "getTaskIdByContentId(), contentIdList=" + contentIdList + ", profileId=" + profileId);
        return getTaskMap(contentIdList, profileId, "TaskId");
    }

    /**
     * get Task Map
     * 
     * @param contentIdList content ids to look up
     * @param profileId profile the tasks must belong to
     * @param property "TaskId" or "TaskStatus", the value put for each content id
     * @return Map<String, String> keyed by content id, or null when there are no tasks
     */
    private Map<String, String> getTaskMap(List<String> contentIdList, String profileId, String property)
    {
        String taskIdStr = downloadManager.getTaskList();
        if (TextUtils.isEmpty(taskIdStr))
        {
            return null;
        }

        Map<String, String> map = new HashMap<String, String>();
        String[] taskIds = taskIdStr.split(",");
        for (String taskId : taskIds)
        {
            String contentId = downloadManager.getConfig(taskId, "contentId");
            String taskProfileId = downloadManager.getConfig(taskId, "profileId");

            // profileId must be non-null because equals is called on it. A task with no contentId
            // is skipped, and when several tasks share a content id, the one later in the list
            // wins.
            if (!TextUtils.isEmpty(contentId) && contentIdList.contains(contentId) && profileId.equals(taskProfileId))
            {
                if ("TaskId".equals(property))
                {
                    map.put(contentId, taskId);
                }
                else if ("TaskStatus".equals(property))
                {
                    map.put(contentId, downloadManager.getOption(DownloadParameter.EOP_DOWNLOAD_STATE, taskId));
                }
                else
                {
                    // An unknown property adds nothing, so the returned map stays empty.
                    DebugLog.info(TAG, "There is no property named " + property);
                }
            }
        }
        return map;
    }

    private void fillOptions(DownloadParameter[] keys, String taskId, DownloadTask task)
    {
        for (DownloadParameter key : keys)
        {
            String value = downloadManager.getOption(key, taskId);
            // Empty values are not stored, so DownloadTask.getOption returns null for them.
            if (!TextUtils.isEmpty(value))
            {
                task.putOption(key, value);
            }
        }
    }

    private boolean fillConfigs(Map<String, String> configsFilter, String taskId, DownloadTask task)
    {
        for (String key : configKeys)
        {
            String value = downloadManager.getConfig(taskId, key);
            // The filter applies only to values the task actually has. With filter profileId=p1, a
            // task saved with p2 is rejected, but a task with no profileId passes.
            if (!TextUtils.isEmpty(value))
            {
                if (configsFilter != null && configsFilter.containsKey(key))
                {
                    if (!configsFilter.get(key).equals(value))
                    {
                        return false;
                    }
                }
                task.putConfig(key, value);
            }
        }
        return true;
    }

    private void sendRefreshBroadcast()
    {
        DebugLog.info(TAG, "sendBroadCastNotifyRefresh");
        Intent updateIntent = new Intent("com.huawei.ott.download.management");
        // Only receivers holding the named permission get this broadcast.
        OTTApplication.getInstance().sendBroadcast(updateIntent, "com.huawei.ott.permission.BROCAST_PERMISSION");
    }

}
