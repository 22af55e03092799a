/*
 * Starts a customize-config query and turns its response into callback calls. queryConfigurations
 * builds a GetConfigurationTask, registers it under the controller's single requestId and runs it.
 * The task hands the response back to onConfigurationConfigResponse, which either reports an error
 * or passes the configuration list to the callback.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetCustomizeConfigResponse;
import com.huawei.ott.vpe.vpenode.Configuration;

import java.util.List;

public class ConfigurationController extends TaskRegistry
{
    private Context context;

    protected ConfigurationCallback callback;

    /**
     * Taken once in the constructor, so every query from this controller is registered under the
     * same id. GetConfigurationTask cancels this id when its request throws.
     */
    int requestId;

    protected VPEService vpeService = null;

    public ConfigurationController(Context context, ConfigurationCallback callback)
    {
        this.context = context;
        this.callback = callback;
        
        requestId = nextTaskId();
        vpeService = VPEService.getInstance();
    }

    public void queryConfigurations(String queryType)
    {
        BaseAsyncTask<GetCustomizeConfigResponse> task = new GetConfigurationTask(this,context, queryType);
        registerTask(requestId, task);
        
        task.execute();
        
    }

    public void onConfigurationConfigResponse(GetCustomizeConfigResponse response)
    {
        DebugLog.info("ProfileLimitController", "onGetExtensionInfo--->");
        if (null == response)
        {
            // A null response is reported with the error string "0", which is the same string
            // GetConfigurationTask uses on its exception path.
            callback.onConfigurationError("0");
        }
        else
        {
            List<Configuration> extensionInfoList = response.getExtensionInfo();
            // A null or empty list returns without calling the callback, so the caller gets
            // neither a result nor an error.
            if (null == extensionInfoList || extensionInfoList.isEmpty())
            {
                return;
            }
            callback.onConfigurationsLoaded(extensionInfoList);
        }
        
    }

}
