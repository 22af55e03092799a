/*
 * Runs a recorded-program (PVR) play-right query for RightController and maps the CheckPVRResponse
 * into a PlayRightInfo for a RightProcessor. call runs fetchPvr, which sends the channel, media
 * and PVR ids; onSuccess casts the reply and hands it to handleResponse. The begin and end times
 * given to the constructor are not sent but are copied into the info, together with the ids and
 * any bookmark from the reply. The outcome follows the same three branches as the other check
 * tasks: checkRight with the info on retCode "0" or when any product is listed, an error notice
 * with an info-less processor otherwise, and onRightFail on an exception.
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
import com.huawei.ott.vpe.request.CheckPVRRequest;
import com.huawei.ott.vpe.response.CheckPVRResponse;

class CheckPvrTask extends BaseAsyncTask
{
    final RightController controller;
    
    final String channelId;
    
    final String mediaId;
    
    /**
     * Kept only to be copied into the PlayRightInfo; fetchPvr does not put the times on the
     * request.
     */
    final String beginTime;
    
    final String endTime;
    
    final String pvrId;
    
    final RightCallback callback;
    
    CheckPvrTask(final RightController controller, final Context context, final String channelId, final String mediaId, final String pvrId,
        final String beginTime, final String endTime, final RightCallback callback)
    {
        super(context);
        this.controller = controller;
        this.channelId = channelId;
        this.mediaId = mediaId;
        this.pvrId = pvrId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.callback = callback;
    }
    
    @Override
    public Object call()
        throws Exception
    {
        CheckPVRResponse result = fetchPvr();
        return result;
    }
    
    @Override
    protected void onSuccess(Object rst)
    {
        // Cast matches the type returned by call via fetchPvr.
        CheckPVRResponse result = (CheckPVRResponse)rst;
        handleResponse(result);
    }
    
    public CheckPVRResponse fetchPvr()
        throws Exception
    {
        CheckPVRRequest request = new CheckPVRRequest();
        request.setChannelId(channelId);
        request.setMediaId(mediaId);
        request.setPVRId(pvrId);
        // Exceptions from the service call leave fetchPvr and call unchanged.
        CheckPVRResponse response = VPEService.getInstance().checkPVR(request);
        return response;
    }

    protected void handleResponse(CheckPVRResponse response)
    {
        String retCode = response.getRetCode();
        PlayRightInfo rightInfo = new PlayRightInfo();
        // String.valueOf turns each flag into text; a null reference becomes the text "null"
        // rather than staying null.
        rightInfo.setControlled(String.valueOf(response.getIsControled()));
        rightInfo.setGeoBlocked(String.valueOf(response.getIsGEOBlocked()));
        rightInfo.setSubscribed(String.valueOf(response.getIsSubscribed()));
        rightInfo.setMonthProductList(response.getMonthProductList());
        rightInfo.setTimeProductList(response.getTimeProductList());
        // Fixed source-type code for PVR checks; the channel and TVOD tasks use "2" and "3".
        rightInfo.setSourceType("4");
        rightInfo.setPlayUrl(response.getPlayURL());
        // Without a bookmark in the reply the info's bookmark stays null.
        if (response.getBookmark() != null)
        {
            rightInfo.setBookmark(response.getBookmark().getTime());
        }
        // As in the channel task, the channel id fills contentId; the PVR id goes in its own
        // field.
        rightInfo.setContentId(channelId);

        rightInfo.setBeginTime(beginTime);
        rightInfo.setEndTime(endTime);
        rightInfo.setMediaId(mediaId);
        rightInfo.setPvrId(pvrId);
        
        // A retCode of "0" hands the filled info directly to checkRight.
        if ("0".equals(retCode))
        {
            controller.currentRequest = new RightProcessor(context, callback, rightInfo);
            controller.currentRequest.checkRight();
        }
        else
        {
            // Even with a non-zero retCode the info goes to checkRight if either product list has
            // at least one product.
            if ((response.getMonthProductList() != null && response.getMonthProductList().size() > 0)
                || (response.getTimeProductList() != null && response.getTimeProductList().size() > 0))
            {
                controller.currentRequest = new RightProcessor(context, callback, rightInfo);
                controller.currentRequest.checkRight();
            }
            else
            {
                // The error text is keyed by the fixed "VSP" domain, memType as module code, and
                // retCode.
                new TaskRegistry().queryErrorCode(retCode, (response.getMemType()));
                String modCode = response.getMemType();
                ErrorMessage error = ErrorCode.findError("VSP", modCode, retCode);
                String tips = error.getMessage();
                // The info-less processor is stored as currentRequest before the dialog uses it.
                controller.currentRequest = new RightProcessor(context, callback, null);
                
                // Ignored codes skip the dialog; currentRequest is replaced either way.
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
        // Replacing currentRequest first keeps cancel and onRightFail pointed at the same
        // processor.
        controller.currentRequest = new RightProcessor(context, callback, null);
        controller.currentRequest.onRightFail();
        DebugLog.error("RightController", e);
    }
}
