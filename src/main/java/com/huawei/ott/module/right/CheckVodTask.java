/*
 * Runs a VOD play-right query for RightController and turns the CheckVODResponse into a
 * PlayRightInfo for a RightProcessor. fetchVod sends the id, the optional series id, the media id
 * and the play type, and onSuccess passes the cast reply to handleResponse. Before mapping,
 * handleResponse reads and updates three controller fields, lastContextHash, lastContentId and
 * forceCheck, so a recheck of the same content in the same context can override the controlled
 * flag. The products test goes through controller.hasNoProducts, and the play type becomes the
 * source type. As in the other check tasks, each outcome replaces controller.currentRequest before
 * the processor acts.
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
import com.huawei.ott.vpe.request.CheckVODRequest;
import com.huawei.ott.vpe.response.CheckVODResponse;

class CheckVodTask extends BaseAsyncTask
{
    final RightController controller;
    
    final String vodId;
    
    /**
     * May be null; when set it replaces vodId as the key compared with the controller's last
     * content id and is sent on the request.
     */
    final String seriesId;
    
    final String mediaId;
    
    /**
     * Sent on the request and also stored as the info's source type.
     */
    final String playType;
    
    final RightCallback callback;
    
    CheckVodTask(final RightController controller, final Context context, final String vodId, final String seriesId, final String mediaId,
        final String playType, final RightCallback callback)
    {
        super(context);
        this.controller = controller;
        this.vodId = vodId;
        this.seriesId = seriesId;
        this.mediaId = mediaId;
        this.playType = playType;
        this.callback = callback;
    }
    
    @Override
    public Object call()
        throws Exception
    {
        CheckVODResponse result = fetchVod();
        return result;
    }
    
    @Override
    protected void onSuccess(Object rst)
    {
        CheckVODResponse result = (CheckVODResponse)rst;
        handleResponse(result);
    }
    
    public CheckVODResponse fetchVod()
        throws Exception
    {
        CheckVODRequest request = new CheckVODRequest();
        request.setId(vodId);
        // The series id is only put on the request when one was given.
        if (seriesId != null)
        {
            request.setSeriesId(seriesId);
        }
        request.setMediaId(mediaId);
        // String.valueOf on a String returns it as is, except that a null playType is sent as the
        // text "null".
        request.setPlayType(String.valueOf(playType));
        CheckVODResponse response = VPEService.getInstance().checkVOD(request);
        return response;
    }

    protected void handleResponse(CheckVODResponse response)
    {
        String retCode = response.getRetCode();
        DebugLog.debug("RightController", "retCode="+retCode);
        PlayRightInfo rightInfo = new PlayRightInfo();
        // The comparison key is the series id when present, otherwise the VOD id; for example
        // episode E of series S compares as S.
        String contentID = vodId;
        if (seriesId != null)
        {
            contentID = seriesId;
        }
        // Example: after setForceCheck(true), if this reply is for the same Context object (by
        // hashCode) and the same key as the previous VOD reply, controlled is forced to "0" and
        // forceCheck stays set, so further rechecks of that key also get "0".
        if (context.hashCode() == controller.lastContextHash && contentID.equals(controller.lastContentId)
            && controller.forceCheck)
        {
            rightInfo.setControlled("0");
        }
        else
        {
            // Any other reply uses the server's flag and clears forceCheck, so a different content
            // or context ends the override.
            rightInfo.setControlled(response.getIsControled());
            controller.forceCheck = false;
        }
        // Recorded after the comparison so the next VOD reply is compared with this one.
        controller.lastContextHash = context.hashCode();
        controller.lastContentId = contentID;
        rightInfo.setGeoBlocked(response.getIsGEOBlocked());
        rightInfo.setSubscribed(response.getIsSubscribed());
        rightInfo.setMonthProductList(response.getMonthProductList());
        rightInfo.setTimeProductList(response.getTimeProductList());
        rightInfo.setSourceType(playType);
        rightInfo.setPlayUrl(response.getPlayURL());
        if (response.getBookmark() != null)
        {
            rightInfo.setBookmark(response.getBookmark().getTime());
        }
        // contentId is always the VOD id, even when a series id decided the comparison above.
        rightInfo.setContentId(vodId);
        rightInfo.setSeriesId(seriesId);
        rightInfo.setMediaId(mediaId);
        if ("0".equals(retCode))
        {
            controller.currentRequest = new RightProcessor(context, callback, rightInfo);
            controller.currentRequest.checkRight();
        }
        else
        {
            // hasNoProducts is true only when both product lists are null or empty; that case
            // shows the error path, and any listed product still leads to checkRight.
            if (controller.hasNoProducts(response))
            {
                new TaskRegistry().queryErrorCode(retCode, (response.getMemType()));
                String modCode = response.getMemType();
                // Error text is keyed by the "VSP" domain, memType as module code, and retCode.
                ErrorMessage error = ErrorCode.findError("VSP", modCode, retCode);
                String tips = error.getMessage();
                controller.currentRequest = new RightProcessor(context, callback, null);
                
                if (!ErrorCodeUtil.isIgnoredErrorCode(modCode, retCode))
                {
                    RightDialogs.showNoticeDialog(controller.currentRequest, context, tips);
                }
            }
            else
            {
                controller.currentRequest = new RightProcessor(context, callback, rightInfo);
                controller.currentRequest.checkRight();
            }
        }
    }

    @Override
    protected void handleOnException(Exception e)
    {
        // The failing processor replaces currentRequest before onRightFail so cancel reaches it.
        controller.currentRequest = new RightProcessor(context, callback, null);
        controller.currentRequest.onRightFail();
        DebugLog.error("RightController", e);
    }
}
