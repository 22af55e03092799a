/*
 * Looks up the download URL for one content and media pair and reports to the controller's
 * VODListListener. fetchDownloadUrl builds a request with content type "VOD" and sends it to the
 * VPE service, and onSuccess passes the response to handleResponse. A successful response gives
 * the single URL to onResult, a failed one an ErrorMessage to onFailed, and an exception calls
 * onDownloadUrlError.
 */
package com.huawei.ott.module.vod.controller;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetDownloadUrlRequest;
import com.huawei.ott.vpe.response.GetDownloadUrlResponse;

class DownloadUrlTask extends BaseAsyncTask {

	final DownloadUrlController controller;

	final String contentId;

	final String mediaId;

	DownloadUrlTask(DownloadUrlController controller, Context context,
                           String contentId, String mediaId) {
		super(context);
		this.controller = controller;
		this.contentId = contentId;
		this.mediaId = mediaId;
	}

	@Override
	public Object call() throws Exception {
		return fetchDownloadUrl();
	}

	@Override
    protected void onSuccess(Object result) {
		this.handleResponse((GetDownloadUrlResponse) result);
    }

	public GetDownloadUrlResponse fetchDownloadUrl() throws Exception {

		DebugLog.debug("VODDownloadController", "getVodDownloadUrlTask call");
		GetDownloadUrlRequest request = new GetDownloadUrlRequest();
		request.setContentType("VOD");
		request.setContentId(contentId);
		request.setMediaId(mediaId);

		GetDownloadUrlResponse getDownloadUrlResponse = this.controller.vpeService.getDownloadURL(request);

		// A null response is only logged; handleResponse then makes no callback.
		if (null == getDownloadUrlResponse) {
			DebugLog.info("VODDownloadController",
                    "getDownloadUrlResponse is null");
		}

		return getDownloadUrlResponse;
	}

	protected void handleResponse(GetDownloadUrlResponse response) {
		if (response != null && response.isSuccess()) {
			DebugLog.debug("VODDownloadController", "getDownloadUrl onSuccess");
			// The base class's onSuccess runs before the view receives the URL.
			super.onSuccess(response);
			String downloadUrl = response.getDownloadURL();
			controller.view.onResult(downloadUrl);

		} else if (response != null) {
			// Failures first call the controller's queryErrorCode, then look up a message in the
			// "VSP" table by member type and return code. Both go to onFailed.
			controller.queryErrorCode(response.getRetCode(),
                    response.getMemType());
			ErrorMessage errorMessage = ErrorCode.findError("VSP",
					response.getMemType(), response.getRetCode());
			DebugLog.debug("VODDownloadController",
                    "GetDownloadUrl fail, errorMessage="
                            + errorMessage.getMessage());
			controller.view.onFailed(errorMessage, response.getMemType());
		}
	}

	@Override
    protected void handleOnException(Exception e) {
		// Exceptions go to onDownloadUrlError, separate from onFailed, with no message passed on.
		DebugLog.debug("VODDownloadController", "getDownloadUrl exception");
		controller.view.onDownloadUrlError();
    }
}
