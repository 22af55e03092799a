/*
 * Fetches watch history for a HistoryController with the given picture size and reports it to the
 * controller's HistoryCallback. requestHistory returns the service response and logs when it is
 * null. deliverHistory turns a null response or null list into an empty list, so onHistoryLoaded
 * always gets a non-null list on this path. Exceptions go to onHistoryError with the exception
 * message and code 0.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryHistoryRequest;
import com.huawei.ott.vpe.response.QueryHistoryResponse;
import com.huawei.ott.vpe.vpenode.History;

import java.util.ArrayList;
import java.util.List;

class QueryHistoryTask extends BaseAsyncTask
{
    
    final String pictureSize;
    
    QueryHistoryTask(HistoryController controller,Context context,String pictureSize)
    {
        super(context);     
        this.controller = controller;
        this.pictureSize = pictureSize;
        
    }

    final HistoryController controller;
        
    @Override
    public Object call() throws Exception
    {
        return requestHistory();
    }

    @Override
    protected void onSuccess(Object result)
    {
        deliverHistory((QueryHistoryResponse)result);        
    }

    
    public QueryHistoryResponse requestHistory()
    {
        DebugLog.debug("[MyTV]HistoryController", "Call FE interface [QueryHistory].");
        QueryHistoryRequest request = new QueryHistoryRequest();
        request.setPictureSize(pictureSize);
        QueryHistoryResponse response = controller.vpeService.queryHistory(request);
        if (null == response)
        {
            DebugLog.error("[MyTV]HistoryController", "The response of interface [QueryHistory] is null.");
        }
        return response;         
    }
    
    protected void deliverHistory(QueryHistoryResponse response)
    {
        
        DebugLog.debug("[MyTV]HistoryController", "FE interface [QueryHistory] respond successfully.");
        // Starts as an empty list and is replaced only when both the response and its list are
        // present; a present but empty list is passed through as it is.
        List<History> history = new ArrayList<History>();
        if (null != response && null != response.getHistoryList())
        {
            history = response.getHistoryList();
        }
        // A null response is reported as loaded with no items rather than as an error, unlike in
        // DeleteBookmarkTask.
        controller.callback.onHistoryLoaded(history);
    }
    
    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.error("[MyTV]HistoryController", "FE interface [QueryHistory] respond exception. Detail message is as followed:>>>\n"
                + e.getMessage());
        
        //update UI
        controller.callback.onHistoryError(e.getMessage(),0);
        DebugLog.error("[MyTV]HistoryController", e);
    }
        

}
