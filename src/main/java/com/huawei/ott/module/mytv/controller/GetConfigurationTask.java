/*
 * Runs one customize-config query for a ConfigurationController, passing the query type through
 * unchanged. The response, null included, goes straight back to the controller's
 * onConfigurationConfigResponse, which decides what the callback sees. On an exception the task
 * itself reports error "0" to the callback and cancels the controller's shared requestId.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetCustomizeConfigRequest;
import com.huawei.ott.vpe.response.GetCustomizeConfigResponse;

class GetConfigurationTask extends BaseAsyncTask
{
    
    GetConfigurationTask(ConfigurationController controller, Context context, String queryType)
    {
        super(context);
        this.controller = controller;
        this.queryType = queryType;
    }
    
    final String queryType;
    
    final ConfigurationController controller;
    
    @Override
    public Object call() throws Exception
    {
        return requestConfiguration();
    }
    
    @Override
    protected void onSuccess(Object response)
    {
        deliverConfiguration((GetCustomizeConfigResponse) response);
    }
    
    public GetCustomizeConfigResponse requestConfiguration()
    {
        GetCustomizeConfigRequest configurationRequest = new GetCustomizeConfigRequest();
        configurationRequest.setQueryType(queryType);
        return controller.vpeService.getCustomizeConfig(configurationRequest);
    }
    
    protected void deliverConfiguration(GetCustomizeConfigResponse response)
    {
        controller.onConfigurationConfigResponse(response);
    }
    
    @Override
    protected void handleOnException(Exception e)
    {
        // The callback is told before the cancel. The cancel uses the controller's single
        // requestId, which is the id queryConfigurations registered this task under.
        controller.callback.onConfigurationError("0");
        controller.cancelTask(controller.requestId);
        
    }

}
