/*
 * Asynchronous task that asks the controller's vpeService for the VOD filter values and reports
 * the result or the failure to the controller's listener.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.response.GetVODFilterResponse;

/**
 * Fetches the genres, areas and years that the VOD list can be filtered by.
 */
class VODFilterTask extends BaseAsyncTask
{
    final VODBrowseController controller;
    
    VODFilterTask(VODBrowseController controller, Context context)
    {
        super(context);
        this.controller = controller;
    }
    
    @Override
    public Object call() throws Exception
    {
        DebugLog.info("VODBrowseController", "queryVODFilter.call()");
        // Whatever this returns reaches onSuccess, which casts it to GetVODFilterResponse.
        return controller.vpeService.getVODFilter();
    }
    
    @Override
    protected void onSuccess(Object result)
    {
        controller.listener.onFilterLoaded((GetVODFilterResponse)result);
    }
    
    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.info("VODBrowseController", "queryVODFilter.handleOnException()");
        // Only the exception message is passed, which may be null, together with code 0.
        controller.listener.onFilterFailed(e.getMessage(), 0);
    }
}
