/*
 * Runs one VOD list request through MEMService and reports the list and its parsed total to the
 * controller's listener, picking the callback by isRefresh.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.request.VODListRequest;
import com.huawei.ott.vpe.response.VODListResponse;

/**
 * Fetches one page of the VOD list. A new query (isRefresh false) replaces the shown list through
 * onMoreVodsLoaded; a further page (isRefresh true) is appended through onVodsLoaded. The tag
 * given by the caller is handed back so that stale answers can be told apart.
 */
class VODListTask extends BaseAsyncTask
{
    final VODBrowseController controller;
    
    final VODListRequest request;
    
    final boolean isRefresh;
    
    /**
     * Handed back unchanged with a loaded list. The failure callback does not carry it.
     */
    final int tag;
    
    VODListTask(VODBrowseController controller, Context context, VODListRequest request, boolean isRefresh,
        int tag)
    {
        super(context);
        this.controller = controller;
        this.request = request;
        this.isRefresh = isRefresh;
        this.tag = tag;
    }
    
    @Override
    public Object call() throws Exception
    {
        DebugLog.info("VODBrowseController", "queryVodList.call()");
        return MEMService.getInstance().getVODList(request);
    }
    
    @Override
    protected void onSuccess(Object result)
    {
        VODListResponse response = (VODListResponse)result;
        // total stays 0 when the response or countTotal is null, or when countTotal is not a
        // number. For example, "120" gives 120, while "12a" logs an error and gives 0.
        int total = 0;
        if (response != null && response.getCountTotal() != null)
        {
            try
            {
                total = Integer.parseInt(response.getCountTotal());
            }
            catch (NumberFormatException e)
            {
                DebugLog.error("VODBrowseController", "countTotal is not a number");
            }
        }
        if (isRefresh)
        {
            // A null response still calls back, with a null list and total 0.
            controller.listener.onVodsLoaded(response == null ? null : response.getVODList(), total, tag);
        }
        else
        {
            controller.listener.onMoreVodsLoaded(response == null ? null : response.getVODList(), total, tag);
        }
    }
    
    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.info("VODBrowseController", "queryVodList.handleOnException()");
        // Failures of both query kinds go to this one callback, with code 0 and a message that may
        // be null.
        controller.listener.onVodsFailed(e.getMessage(), 0);
    }
}
