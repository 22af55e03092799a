/*
 * Starts a customize-config query for ratings and turns its response into callback calls.
 * queryRatings registers a GetRatingTask under the controller's single requestId and runs it. The
 * task returns the response to onRatingConfigResponse, which reports a null response as error "1"
 * and passes a non-empty rating list to the callback.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetCustomizeConfigResponse;
import com.huawei.ott.vpe.vpenode.Rating;

import java.util.List;

public class RatingController extends TaskRegistry
{
    private Context context;

    protected RatingCallback callback;

    /**
     * Set once in the constructor, so repeated queries share one id.
     */
    int requestId;

    protected VPEService vpeService = null;

    public RatingController(Context context, RatingCallback callback)
    {
        this.context = context;
        this.callback = callback;
        
        requestId = nextTaskId();
        vpeService = VPEService.getInstance();
    }

    public void queryRatings(String queryType)
    {
        BaseAsyncTask<GetCustomizeConfigResponse> task = new GetRatingTask(this,context, queryType);
        registerTask(requestId, task);
        
        task.execute();
    }

    public void onRatingConfigResponse(GetCustomizeConfigResponse response)
    {
        DebugLog.info("ProfileLevelController", "onGetRatingList--->");
        if (null == response)
        {
            callback.onRatingError("1");
        }
        else
        {
            List<Rating> rating = response.getRatingList();
            // A null or empty rating list returns without any callback, so the caller receives
            // neither ratings nor an error.
            if (null == rating || rating.isEmpty())
            {
                return;
            }
            callback.onRatingsLoaded(rating);
        }
    }

}
