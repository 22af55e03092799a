/*
 * Singleton that launches the VOD filter and category tree fetches as tracked asynchronous tasks.
 * Both request methods follow the same order: take the next id from TaskRegistry, register the
 * task under that id, then call execute.
 */
package com.huawei.ott.module.catalog.service;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.vod.controller.LoadCallback;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetVODFilterResponse;
import com.huawei.ott.vpe.response.QueryVODCategoryTreeResponse;

public class VodService extends TaskRegistry
{

    private static VodService instance;

    /**
     * GenresTask and CategoryTreeTask read this field directly to send their requests.
     */
    static VPEService vpeService = VPEService.getInstance();

    /*
     * Singleton, use getInstance().
     */
    private VodService()
    {

    }

    /**
     * get the instances
     * 
     * @return instance
     */
    public static VodService getInstance()
    {
        if (instance == null)
        {
            instance = new VodService();
        }
        return instance;
    }

    public void requestVodFilter()
    {
        int currentId = nextTaskId();
        BaseAsyncTask<GetVODFilterResponse> task = new GenresTask(this, OTTApplication.getInstance());
        registerTask(currentId, task);
        task.execute();
    }
    
    /**
     * Each call starts a new task even while an earlier one is still pending. The listener is
     * passed through unchanged and may be null.
     */
    public void requestCategoryTree(LoadCallback listener)
    {
    	int currentId = nextTaskId();
        BaseAsyncTask<QueryVODCategoryTreeResponse> task = new CategoryTreeTask(this, OTTApplication.getInstance(), listener);
        registerTask(currentId, task);
        task.execute();
    }
}
