/*
 * Fetches a VOD's details and bookmark for getVODDetail, asking for external content codes
 * depending on the advertisement domain. fetchVODDetail builds the request with picture size "M"
 * and sends it through the controller's VPEService. handleVODDetailResponse sends the bookmark and
 * then the VOD to onBookmarkLoaded and onDetailLoaded, while failures and exceptions go to the
 * onDetail callbacks.
 */
package com.huawei.ott.module.vod.detail;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetVODDetailRequest;
import com.huawei.ott.vpe.response.GetVODDetailResponse;

class VODDetailWithAdvTask extends BaseAsyncTask  {
	
	final VODDetailController controller;
	final String vodId;

	VODDetailWithAdvTask(VODDetailController controller, Context context, String vodId) {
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
		request.setPictureSize("M");
		String platformdomain = controller.advPlatformDomain;
		// A null domain or "-1" leaves the flag unset, the same two values for which
		// AdvReportController sends no report; any other domain sets it to 1.
		if (platformdomain != null && !platformdomain.equals("-1")) {
			int needExternalContentCode = 1;
			request.setNeedExternalContentCode(needExternalContentCode);
		}

		// Query VOD details
		GetVODDetailResponse response = controller.vpeService.getVODDetail(request);
		if (null == response) {
			DebugLog.error("VODDetailController",
					"Get no VOD details by vodId = " + vodId);
		}
		return response;
	}

	protected void handleVODDetailResponse(GetVODDetailResponse response) {
		if (response != null && response.isSuccess()) {
			// The bookmark is passed on before the detail, and neither value is checked for null.
			controller.detailListener.onBookmarkLoaded(response.getBookmark());
			controller.detailListener.onDetailLoaded(response.getVOD());
		} else {
			if (response != null) {
				// Failed responses go to queryErrorCode first; the error is then looked up under
				// "VSP" with the response's memType and retCode.
				controller.queryErrorCode(response.getRetCode(), response.getMemType());
			}
			ErrorMessage em = null;
			if (response == null) {
				em = new ErrorMessage();
			} else {
				em = ErrorCode.findError("VSP", response.getMemType(), response.getRetCode());
			}
			DebugLog.debug("VODDetailController",
					"getVODDetail fail, errorMessage" + "=" + em.getMessage());
			controller.detailListener.onDetailFailed(em, response);
		}
	}

	@Override
	protected void handleOnException(Exception e) {
		DebugLog.error("VODDetailController", e);
		controller.detailListener.onDetailException(e.getMessage());
	}

}
