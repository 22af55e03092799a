/*
 * Starts locked-channel queries and hands results to a LockedChannelCallback through
 * QueryLockedChannelTask, which reads this controller's callback and service fields directly.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.QueryLockedChannelResponse;

/**
 * 
 * LockedChannelController is used to query locked channels.
 * 
 */
public class LockedChannelController extends TaskRegistry
{
    private Context context;

    LockedChannelCallback callback;
    
    VPEService vpeService;

    public LockedChannelController(Context context, LockedChannelCallback callback)
    {
        this.context = context;
        this.callback = callback;
        vpeService = VPEService.getInstance();
    }

    /**
     * Queries the locked channel list.<p/>
     */
    public int queryLockedChannels(String pictureSize)
    {
        BaseAsyncTask<QueryLockedChannelResponse> task = new QueryLockedChannelTask(this,context,pictureSize);
        
        // The id comes from submitTask for this task rather than from a field, and it is returned
        // to the caller after the task is started.
        int requestId = submitTask(task);
        
        task.execute();
        
        return requestId;        
    }

}
