/*
 * Plain holder for one download task's id, URLs, saved config values and progress options, filled
 * by DownloadService.getDownloadTasks2. The configs and options maps are created on the first put,
 * so each getter over them returns null until a matching value has been stored.
 */
package com.huawei.ott.module.download.model;

import com.huawei.download.DownloadParameter;

import java.util.HashMap;
import java.util.Map;

public class DownloadTask
{

    private String taskId;
    
    private String playUrl;
    
    private String localUrl;
    
    private Map<String, String> configs;
    
    private Map<DownloadParameter, String> options;

    public String getTaskId()
    {
        return taskId;
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }
    
    public String getPlayUrl()
    {
    	return this.playUrl;
    }
    
    public void setPlayUrl(String playUrl)
    {
    	this.playUrl = playUrl;
    }
    
    public String getLocalUrl()
    {
    	return this.localUrl;
    }
    
    public void setLocalUrl(String localUrl)
    {
    	this.localUrl = localUrl;
    }

    public void putConfig(String key, String value)
    {
        // Because fillConfigs puts only non-empty values, a task whose configs were all empty
        // keeps this map null.
        if (null == configs)
        {
            configs = new HashMap<String, String>();
        }
        configs.put(key, value);
    }

    public void putOption(DownloadParameter key, String value)
    {
        if (null == options)
        {
            options = new HashMap<DownloadParameter, String>();
        }
        options.put(key, value);
    }

    public String getOption(DownloadParameter key)
    {
        return (options != null) ? options.get(key) : null;
    }

    public String getContentName()
    {
        return (configs != null) ? configs.get("contentName") : null;
    }

    public String getTaskStatus()
    {
        // Reads the same state option that DownloadService.getTaskMap reports as TaskStatus.
        return (options != null) ? options.get(DownloadParameter.EOP_DOWNLOAD_STATE) : null;
    }
    
}
