package com.huawei.ott.module.login.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetCurrencyInfoResponse;

/**
 * This is the controller for currency rate info.
 * 
 * 
 */
public class GetCurrencyRateController extends TaskRegistry
{
    /**
     * Application Context.
     */
    protected Context context = null;
    
    /**
     * VPEService object.
     */
    protected VPEService vpeService = null;
    
    /**
     * Constructor of GetCurrencyRateController.
     * @param context The context of current activity
     */
    public GetCurrencyRateController(Context context)
    {
        this.vpeService = VPEService.getInstance();
        this.context = context;
    }

    /**
     * get currency info .
     * 
     */
    public void getCurrencyRate()
    {
        DebugLog.debug("GetCurrencyRateController", "[getCurrencyRate]");
        BaseAsyncTask<GetCurrencyInfoResponse> getCurrencyRateTask = 
                new GetCurrencyRateTask(
                this, context);
        // Here the task is registered before execute, which is the reverse of the order used in
        // DeviceReplacer.
        submitTask(getCurrencyRateTask);
        getCurrencyRateTask.execute();
    }
}
