/*
 * Starts VOD list and VOD filter queries. Each method builds its task with this controller,
 * submits it to the inherited registry to get an ID, runs it and returns that ID. The tasks reach
 * the listener and vpeService through the package-private fields.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.VODListRequest;
import com.huawei.ott.vpe.response.GetVODFilterResponse;
import com.huawei.ott.vpe.response.VODListResponse;

/**
 * 1.fetch VOD list
 * 2.fetch VOD filter
 */
public class VODBrowseController extends TaskRegistry {
    
    private Context context;
    VODBrowseListener listener;
    VPEService vpeService;
    
    public VODBrowseController(Context context, VODBrowseListener listener){
        this.context = context;
        this.listener = listener;
        vpeService = VPEService.getInstance();
    }
    
    /**
     * @param params Query VOD list's parameter
     * @param isRefresh if refresh vod list
     */
    public int queryVodList(VODListRequest params, boolean isRefresh, int pageSize){
        // isRefresh and pageSize are passed to VODListTask unchanged; this method does not look at
        // them.
        BaseAsyncTask<VODListResponse> task = new VODListTask(this, context, params, isRefresh, pageSize);
        int taskId = this.submitTask(task);
        task.execute();
        return taskId;
    }
    
    public int queryVODFilter(){
        BaseAsyncTask<GetVODFilterResponse> task = new VODFilterTask(this, context);
        int taskId = this.submitTask(task);
        task.execute();
        return taskId;
    }
}
