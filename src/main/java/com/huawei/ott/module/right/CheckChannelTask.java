/*
 * Runs a channel play-right query through VPEService for RightController and turns the
 * CheckChannelResponse into a PlayRightInfo. call sends the request built by fetchChannel, and
 * onSuccess casts the result and passes it to handleResponse. When retCode is "0", or either
 * product list in the response has an entry, a RightProcessor holding the info is stored as the
 * controller's currentRequest and its checkRight runs. Otherwise a processor with no info is
 * stored and a notice dialog shows the looked-up error text unless that code is ignored. On an
 * exception an info-less processor is stored and told onRightFail.
 */
package com.huawei.ott.module.right;

import android.content.Context;

import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.rightinfo.PlayRightInfo;
import com.huawei.ott.module.rightui.RightDialogs;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.CheckChannelRequest;
import com.huawei.ott.vpe.response.CheckChannelResponse;

class CheckChannelTask extends BaseAsyncTask
{
    /**
     * Shared controller whose currentRequest each outcome overwrites, so RightController.cancel
     * reaches the processor made by the latest response or failure.
     */
    final RightController controller;
    
    final String channelId;
    
    final String mediaId;
    
    final RightCallback callback;
    
    CheckChannelTask(final RightController controller, final Context context, final String channelId, final String mediaId, final RightCallback callback)
    {
        super(context);
        this.controller = controller;
        this.channelId = channelId;
        this.mediaId = mediaId;
        this.callback = callback;
    }
    
    @Override
    public Object call()
        throws Exception
    {
        CheckChannelResponse result = fetchChannel();
        return result;
    }
    
    @Override
    protected void onSuccess(Object rst)
    {
        // onSuccess casts its argument to CheckChannelResponse, the type call returns; any other
        // object would throw ClassCastException here.
        CheckChannelResponse response = (CheckChannelResponse)rst;
        handleResponse(response);
    }
    
    public CheckChannelResponse fetchChannel()
        throws Exception
    {
        CheckChannelRequest request = new CheckChannelRequest();
        request.setChannelId(channelId);
        request.setMediaId(mediaId);
        // Any exception thrown by the service call propagates out of fetchChannel and call
        // unchanged.
        CheckChannelResponse response = VPEService.getInstance().checkChannel(request);
        return response;
    }

    protected void handleResponse(CheckChannelResponse response)
    {
        String retCode = response.getRetCode();
        PlayRightInfo rightInfo = new PlayRightInfo();
        // Channel responses pass these flags through unchanged, while the PVR and TVOD tasks wrap
        // theirs in String.valueOf.
        rightInfo.setControlled(response.getIsControled());
        rightInfo.setGeoBlocked(response.getIsGEOBlocked());
        rightInfo.setSubscribed(response.getIsSubscribed());
        rightInfo.setMonthProductList(response.getMonthProductList());
        rightInfo.setTimeProductList(response.getTimeProductList());
        // Fixed source-type code for channel checks; the TVOD and PVR tasks use "3" and "4", and
        // the VOD task passes its play type instead.
        rightInfo.setSourceType("2");
        rightInfo.setPlayUrl(response.getPlayURL());
        // The channel id is what ends up as the info's content id.
        rightInfo.setContentId(channelId);
        rightInfo.setMediaId(mediaId);
        
        if ("0".equals(retCode))
        {
            controller.currentRequest = new RightProcessor(context, callback, rightInfo);
            controller.currentRequest.checkRight();
        }
        else
        {
            // A retCode other than "0" still reaches checkRight with full info when at least one
            // month or time product is listed, for example an empty month list with one time
            // product.
            if ((response.getMonthProductList() != null && response.getMonthProductList().size() > 0)
                || (response.getTimeProductList() != null && response.getTimeProductList().size() > 0))
            {
                controller.currentRequest = new RightProcessor(context, callback, rightInfo);
                controller.currentRequest.checkRight();
            }
            else
            {
                new TaskRegistry().queryErrorCode(retCode, (response.getMemType()));
                String modCode = response.getMemType();
                // The message is found by the fixed "VSP" domain, the response's memType as module
                // code, and retCode.
                ErrorMessage error = ErrorCode.findError("VSP", modCode, retCode);
                String tips = error.getMessage();
                
                // Stored before the dialog is shown, so the dialog and any later cancel act on
                // this info-less processor.
                controller.currentRequest = new RightProcessor(context, callback, null);
                // For ignored codes nothing is shown, but currentRequest has still been replaced.
                if (!ErrorCodeUtil.isIgnoredErrorCode(modCode, retCode))
                {
                    RightDialogs.showNoticeDialog(controller.currentRequest, context, tips);
                }
            }
        }
    }

    @Override
    protected void handleOnException(Exception e)
    {
        // currentRequest is replaced before onRightFail so cancel and the failure act on the same
        // new processor; the exception is logged under the controller's tag.
        controller.currentRequest = new RightProcessor(context, callback, null);
        controller.currentRequest.onRightFail();
        DebugLog.error("RightController", e);
    }
}
