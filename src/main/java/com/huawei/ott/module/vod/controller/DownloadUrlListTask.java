/*
 * Looks up download URLs for a list of ids and reports to the controller's VODListListener.
 * fetchDownloadUrlList sends the list to the VPE service, and onSuccess passes the response to
 * handleResponse. A successful response hands the URL list to onListLoaded. A failed one is
 * resolved to an ErrorMessage and passed to onFailed, and an exception ends in
 * onDownloadUrlListError.
 */
package com.huawei.ott.module.vod.controller;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetVodDownloadUrlListRequest;
import com.huawei.ott.vpe.response.GetVodDownloadUrlListResponse;

import java.util.List;

class DownloadUrlListTask extends BaseAsyncTask {
	final DownloadUrlController controller;

	final List downloadIds;

	DownloadUrlListTask(DownloadUrlController controller, Context context,
                               List downloadIds) {
		super(context);
		this.controller = controller;
		this.downloadIds = downloadIds;
	}

	@Override
    public Object call() throws Exception {
		return fetchDownloadUrlList();
	}

	@Override
    protected void onSuccess(Object result) {
		this.handleResponse((GetVodDownloadUrlListResponse) result);
    }

	/**
	 * The ids go into the request unchanged; a null response is only logged and returned.
	 */
	public GetVodDownloadUrlListResponse fetchDownloadUrlList()
            throws Exception {

		DebugLog.debug("VODDownloadController",
                "getVodDownloadUrlListTask call");
		GetVodDownloadUrlListRequest request = new GetVodDownloadUrlListRequest();
		request.setDownloadIdList(downloadIds);

		GetVodDownloadUrlListResponse getVodDownloadUrlListResponse = this.controller.vpeService.getVodDownloadUrlList(request);

		if (null == getVodDownloadUrlListResponse) {
			DebugLog.info("VODDownloadController",
                    "getVodDownloadUrlListResponse is null");
		}

		return getVodDownloadUrlListResponse;
	}

	/**
	 * A null response matches neither branch, so the view gets no callback at all.
	 */
	protected void handleResponse(GetVodDownloadUrlListResponse response) {
		if (response != null && response.isSuccess()) {
			DebugLog.debug("VODDownloadController",
                    "getDownloadUrlList onSuccess");
			// The base class's onSuccess runs before the view is told, and only for a successful
			// response.
			super.onSuccess(response);

			List<String> downloadUrls = response.getDownloadUrlList();
			controller.view.onListLoaded(downloadUrls);

		} else if (response != null) {
			// The failure path first calls the controller's queryErrorCode, then looks up a
			// message in the "VSP" table by member type and return code. Both the message and the
			// member type go to onFailed.
			controller.queryErrorCode(response.getRetCode(),
                    response.getMemType());
			ErrorMessage errorMessage = ErrorCode.findError("VSP",
					response.getMemType(), response.getRetCode());
			DebugLog.debug("VODDownloadController",
                    "GetVodDownloadUrlLis fail, errorMessage="
                            + errorMessage.getMessage());
			controller.view.onFailed(errorMessage, response.getMemType());

		}
	}

	/**
	 * Exceptions use a separate callback from onFailed, with no message passed on.
	 */
	@Override
    protected void handleOnException(Exception e) {
		DebugLog.debug("VODDownloadController",
                "getDownloadUrlList exception");
		controller.view.onDownloadUrlListError();
    }
}
