package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.DeleteBookmarkResponse;
import com.huawei.ott.vpe.response.QueryHistoryResponse;

/**
 * Description: Controller to query watch history.
 * It also provides a delete operation.<p/>
 */
public class HistoryController extends TaskRegistry
{
    protected Context context;

    protected HistoryCallback callback;

    protected VPEService vpeService;

    public HistoryController(Context context, HistoryCallback callback)
    {
        this.context = context;
        this.callback = callback;
        vpeService = VPEService.getInstance();
    }

    /**
     * Query watch history data. <p/>
     */
    public void queryHistory(String pictureSize)
    {

        // The task keeps a reference to this controller and reads vpeService and callback from it
        // when it runs and delivers.
        BaseAsyncTask<QueryHistoryResponse> task = new QueryHistoryTask(this,context,pictureSize);
        
        // The task is registered before it starts, so the registry knows about it even if it
        // completes quickly.
        submitTask(task);
                
        task.execute();             
    }

    /**
     * Deletes a bookmark.<p/>
     * 
     * @param type  Type of the object to be deleted.
     * @param id   Object ID to be deleted.
     */
    public void deleteBookmark(String type, String id)
    {
        // Empty type or id are passed through; the task then leaves that field unset on the
        // request.
        BaseAsyncTask<DeleteBookmarkResponse> task = new DeleteBookmarkTask(this,context,type, id);
        
        submitTask(task);
        
        task.execute();         
    }
    
}
