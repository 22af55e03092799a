/*
 * Fetches the VOD filter data from VodService's shared VPEService and stores its genre, area and
 * year lists on the application object. call runs fetchFilter, and onSuccess casts the result for
 * handleFilter. Errors are only logged, which leaves the stored lists as they were.
 */
package com.huawei.ott.module.catalog.service;

import android.content.Context;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.response.GetVODFilterResponse;

class GenresTask extends BaseAsyncTask
{
    final VodService owner;

    GenresTask(VodService owner, Context context)
    {
        super(context);
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception
    {
        return fetchFilter();
    }

    @Override
    protected void onSuccess(Object t)
    {
        GetVODFilterResponse filterResp = (GetVODFilterResponse) t;
        handleFilter(filterResp);
    }

    public GetVODFilterResponse fetchFilter() throws Exception
    {
        DebugLog.info("VODService", "getGenresTask.call()");
        return VodService.vpeService.getVODFilter();
    }

    protected void handleFilter(GetVODFilterResponse resp)
    {
        DebugLog.info("VODService", "getGenresTask.onSuccess");
        // A null response stores nothing. Otherwise each list is set exactly as returned, null
        // included, and the year list is the one passed to setLabels.
        if (resp != null)
        {
            OTTApplication.getInstance().setGenres(resp.getGenre());
            OTTApplication.getInstance().setAreas(resp.getArea());
            OTTApplication.getInstance().setLabels(resp.getYear());
        }
    }

    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.debug("VODService", "getGenresTask.handleOnException, errorMessage = " + e.getMessage());
    }

}
