/*
 * Runs a program play-right query (TVOD) for RightController and converts the CheckTVODResponse
 * into a PlayRightInfo for a RightProcessor. call runs fetchTvod with the program and media ids,
 * and onSuccess casts the reply and passes it to handleResponse. A retCode of "0", or any listed
 * month or time product, leads to checkRight with the filled info. Any other reply stores an
 * info-less processor and shows the mapped error text unless the code is ignored. On an exception,
 * onRightFail runs on a fresh info-less processor.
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
import com.huawei.ott.vpe.request.CheckTVODRequest;
import com.huawei.ott.vpe.response.CheckTVODResponse;

class CheckTvodTask extends BaseAsyncTask
{
    /**
     * Controller whose currentRequest is overwritten on every outcome of this task.
     */
    final RightController controller;
    
    /**
     * RightController.checkTvod passes its productId argument here; it is sent and stored as the
     * program id.
     */
    final String programId;
    
    final String mediaId;
    
    final RightCallback callback;
    
    CheckTvodTask(final RightController controller, final Context context,
        final String programId, final String mediaId, final RightCallback callback)
    {
        super(context);
        this.controller = controller;
        this.programId = programId;
        this.mediaId = mediaId;
        this.callback = callback;
    }
    
    @Override
    public Object call()
        throws Exception
    {
        CheckTVODResponse result = fetchTvod();
        return result;
    }
    
    @Override
    protected void onSuccess(Object rst)
    {
        // The reply is cast to the type fetchTvod returns.
        CheckTVODResponse result = (CheckTVODResponse)rst;
        handleResponse(result);
    }
    
    public CheckTVODResponse fetchTvod()
        throws Exception
    {
        CheckTVODRequest request = new CheckTVODRequest();
        request.setProgramId(programId);
        request.setMediaId(mediaId);
        // Exceptions from the service call propagate out of call unchanged.
        CheckTVODResponse response = VPEService.getInstance().checkTVOD(request);
        return response;
    }

    protected void handleResponse(CheckTVODResponse response)
    {
        String retCode = response.getRetCode();
        PlayRightInfo rightInfo = new PlayRightInfo();
        // Flags are converted with String.valueOf, so a null reference is stored as the text
        // "null".
        rightInfo.setControlled(String.valueOf(response.getIsControled()));
        rightInfo.setGeoBlocked(String.valueOf(response.getIsGEOBlocked()));
        rightInfo.setSubscribed(String.valueOf(response.getIsSubscribed()));
        rightInfo.setMonthProductList(response.getMonthProductList());
        rightInfo.setTimeProductList(response.getTimeProductList());
        // Fixed source-type code for TVOD checks, next to "2" for channels and "4" for PVR.
        rightInfo.setSourceType("3");
        rightInfo.setPlayUrl(response.getPlayURL());
        // The bookmark is copied only when the reply has one; otherwise it stays null.
        if (response.getBookmark() != null)
        {
            rightInfo.setBookmark(response.getBookmark().getTime());
        }
        // The program id serves as the content id.
        rightInfo.setContentId(programId);
        rightInfo.setMediaId(mediaId);
        if ("0".equals(retCode))
        {
            controller.currentRequest = new RightProcessor(context, callback, rightInfo);
            controller.currentRequest.checkRight();
        }
        else
        {
            // With a non-zero retCode, a single month or time product is enough to still run
            // checkRight with the info.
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
                // The message is found by the "VSP" domain, memType as module code, and retCode.
                ErrorMessage error = ErrorCode.findError("VSP", modCode, retCode);
                String tips = error.getMessage();
                controller.currentRequest = new RightProcessor(context, callback, null);
                
                // No dialog for ignored codes, though currentRequest has already been replaced.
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
        // Stores the failing processor before onRightFail so cancel targets it.
        controller.currentRequest = new RightProcessor(context, callback, null);
        controller.currentRequest.onRightFail();
        DebugLog.error("RightController", e);
    }
}
