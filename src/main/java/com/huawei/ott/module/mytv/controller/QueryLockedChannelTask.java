/*
 * Fetches the locked-channel list for a LockedChannelController, passing the picture size to the
 * request, and reports to that controller's LockedChannelCallback. requestLockedChannels returns
 * the service response and logs when it is null. deliverLockedChannels always calls
 * onLockedChannelsLoaded: with the response's list when both the response and the list are
 * present, and with an empty list otherwise. An exception is logged and its message reported to
 * onLockedChannelError with operation code 0.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryLockedChannelRequest;
import com.huawei.ott.vpe.response.QueryLockedChannelResponse;
import com.huawei.ott.vpe.vpenode.LockedChannel;

import java.util.ArrayList;
import java.util.List;

class QueryLockedChannelTask extends BaseAsyncTask
{
    QueryLockedChannelTask(LockedChannelController controller,Context context,String pictureSize)
    {
        super(context);     
        this.controller = controller;
        this.pictureSize = pictureSize;
    }
        
    final String pictureSize;
    
    final LockedChannelController controller;
    
    @Override
    public Object call() throws Exception
    {
        return requestLockedChannels();
    }

    @Override
    protected void onSuccess(Object result)
    {
        deliverLockedChannels((QueryLockedChannelResponse)result);
    }
    
    public QueryLockedChannelResponse requestLockedChannels() throws Exception
    {
        DebugLog.info("LockChannelListController", "queryLockedChannelTask.call()");

        QueryLockedChannelRequest queryLockedChannelRequest = new QueryLockedChannelRequest();
        queryLockedChannelRequest.setPictureSize(pictureSize);
        QueryLockedChannelResponse response = controller.vpeService.queryLockedChannel(queryLockedChannelRequest);
        if (response == null)
        {
            DebugLog.info("LockChannelListController", "Response of getLockedChannelList is null.");
        }
        
        return response;        
    }
    
    protected void deliverLockedChannels(QueryLockedChannelResponse response)
    {
        //process response
        DebugLog.info("LockChannelListController", "queryLockedChannelTask.onSuccess");

        List<LockedChannel> lockedChannelList = new ArrayList<LockedChannel>();

        // Both branches call the same callback; they differ only in the list they pass and in the
        // extra log line for the missing-response case.
        if (null != response && null != response.getList())
        {
            // The response's own list is passed on as it is, so an empty list from the service
            // arrives as empty.
            lockedChannelList = response.getList();
            controller.callback.onLockedChannelsLoaded(lockedChannelList);
        }
        else
        {
            DebugLog.info("LockChannelListController",
                    "queryLockedChannelTask.onSuccess: Response of getLockedChannelList is null.");
            // Inform caller the operation is succeeded although response is null.
            controller.callback.onLockedChannelsLoaded(lockedChannelList);
        }
    }
    
    @Override
    protected void handleOnException(Exception e)
    {
        // The message is logged at debug level first, and the full exception is logged at error
        // level after the callback.
        DebugLog.debug("LockChannelListController", "queryLockedChannelTask.handleOnException, errorMessage = "
                + e.getMessage());
        controller.callback.onLockedChannelError(e.getMessage(),0);
        DebugLog.error("LockChannelListController", e);
    }
        

}
