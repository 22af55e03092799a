/*
 * Runs one customize-config query for a RatingController with the given query type. Its response,
 * null included, is handed unchanged to onRatingConfigResponse. On an exception it reports error
 * "1" to the callback and cancels the controller's shared requestId, the same id queryRatings
 * registered the task under.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetCustomizeConfigRequest;
import com.huawei.ott.vpe.response.GetCustomizeConfigResponse;

class GetRatingTask extends BaseAsyncTask
{
    
    GetRatingTask(RatingController controller, Context context, String queryType)
    {
        super(context);
        this.controller = controller;
        this.queryType = queryType;
    }
    
    final String queryType;
    
    final RatingController controller;
    
    @Override
    public Object call() throws Exception
    {
        return requestRatingConfig();
    }
    
    @Override
    protected void onSuccess(Object response)
    {
        deliverRatingConfig((GetCustomizeConfigResponse) response);
    }
    
    public GetCustomizeConfigResponse requestRatingConfig()
    {
        GetCustomizeConfigRequest getRatingRequest = new GetCustomizeConfigRequest();
        getRatingRequest.setQueryType(queryType);
        // Uses the same getCustomizeConfig call as GetConfigurationTask; only the query type and
        // the controller that reads the response differ.
        return controller.vpeService.getCustomizeConfig(getRatingRequest);
    }
    
    protected void deliverRatingConfig(GetCustomizeConfigResponse response)
    {
        controller.onRatingConfigResponse(response);
    }
    
    @Override
    protected void handleOnException(Exception e)
    {
        controller.callback.onRatingError("1");
        controller.cancelTask(controller.requestId);
        
    }

}
