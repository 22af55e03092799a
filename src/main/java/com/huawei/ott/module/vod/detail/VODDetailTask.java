/*
 * Fetches a VOD's details without advertisement data, for getVODDetailOnly. fetchVODDetail sends
 * the ID through the controller's VPEService with picture size "M". handleVODDetailResponse routes
 * the outcome to the onVod callbacks of the controller's detail listener: the VOD on success, an
 * ErrorMessage with the response on failure, and the message on exception.
 */
package com.huawei.ott.module.vod.detail;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetVODDetailRequest;
import com.huawei.ott.vpe.response.GetVODDetailResponse;

class VODDetailTask extends BaseAsyncTask {

    final VODDetailController controller;
    final String vodId;

    VODDetailTask(VODDetailController controller, Context context, String vodId) {
        super(context);
        this.controller = controller;
        this.vodId = vodId;
    }

    @Override
    public Object call() throws Exception {
        return fetchVODDetail();
    }

    @Override
    protected void onSuccess(Object result) {
        GetVODDetailResponse response = (GetVODDetailResponse) result;
        handleVODDetailResponse(response);
    }

    public GetVODDetailResponse fetchVODDetail() {
        DebugLog.info("VODDetailController", "getVODDetail, vodId = " + vodId);
		GetVODDetailRequest request = new GetVODDetailRequest();
		request.setId(vodId);
		// The picture size is fixed; callers cannot choose another.
		request.setPictureSize("M");

		// Query VOD details
		GetVODDetailResponse response = controller.vpeService.getVODDetail(request);
		if (null == response) {
            DebugLog.error("VODDetailController",
                    "Get no VOD details by vodId = " + vodId);
        }
		return response;
    }

    protected void handleVODDetailResponse(GetVODDetailResponse response) {
        // Success needs both a response and isSuccess(); a response that reports failure follows
        // the same path as a missing one except for the error lookup.
        if (response != null && response.isSuccess()) {
            // Return the result of the detail network request processing
            controller.detailListener.onVodLoaded(response.getVOD());
        } else {
            if (response != null) {
                controller.queryErrorCode(response.getRetCode(),
                        response.getMemType());
            }
            ErrorMessage em = null;
            if (response == null) {
                // A null response yields a default ErrorMessage, and the listener receives it
                // together with that null response.
                em = new ErrorMessage();
            } else {
                em = ErrorCode.findError ("VSP", response.getMemType(), response
                        .getRetCode());
            }
            DebugLog.debug("VODDetailController", "getVODDetail fail, errorMessage" + "="
                    + em.getMessage());
            controller.detailListener.onVodFailed(em, response);
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("VODDetailController", e);
        // The listener gets only the message, which may be null.
        controller.detailListener.onVodException(e.getMessage());
    }

}
