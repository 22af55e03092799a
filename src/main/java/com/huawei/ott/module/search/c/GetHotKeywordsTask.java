/*
 * Fetches up to a given number of hot keywords in the background and passes them, with the
 * server's total, to the controller's listener. call() sends the request through the controller's
 * shared service, onSuccess forwards the response to handleKeywords, and handleOnException reports
 * failures as onError with code 0.
 */
package com.huawei.ott.module.search.c;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetHotKeywordsRequest;
import com.huawei.ott.vpe.response.GetHotKeywordsResponse;

import java.util.ArrayList;
import java.util.List;

class GetHotKeywordsTask extends BaseAsyncTask<GetHotKeywordsResponse> {
	final SearchController controller;
	final int count;

	GetHotKeywordsTask(SearchController controller, Context context, int count) {
		super(context);
		this.controller = controller;
		this.count = count;
	}

	@Override
	public GetHotKeywordsResponse call() throws Exception {
		return requestKeywords();
	}

	@Override
	protected void onSuccess(GetHotKeywordsResponse response) {
		handleKeywords(response);
	}

	public GetHotKeywordsResponse requestKeywords() throws Exception {
		DebugLog.info(SearchController.SEARCH, "GetHotKeywordsResponse.call()");
		GetHotKeywordsRequest request = new GetHotKeywordsRequest();
		// The request takes the count as text, so a count of 10 is sent as "10".
		request.setCount(String.valueOf(count));
		GetHotKeywordsResponse rsp = controller.service.getKeywords(request);
		if (rsp == null) {
			DebugLog.info(SearchController.SEARCH, "Response of GetHotKeywordsResponse is null.");
		}
		return rsp;
	}

	protected void handleKeywords(GetHotKeywordsResponse response) {
		DebugLog.info(SearchController.SEARCH, "GetHotKeywordsTask.onSuccess");
		List<String> list = new ArrayList<String>();
		// A null response is reported as total 0 with an empty list. Otherwise the server's key
		// list and total are forwarded as returned.
		if (response == null) {
			DebugLog.info(SearchController.SEARCH, "GetHotKeywordsTask.onSuccess: Response of GetHotKeywordsResponse is null.");
			controller.listener.onHotKeywords(0, list);
		} else {
			list = response.getKeylist();
			controller.listener.onHotKeywords(response.getCountTotal(), list);
		}
	}

	@Override
	protected void handleOnException(Exception e) {
		DebugLog.debug(SearchController.SEARCH, (new StringBuilder()).append("GetHotKeywordsTask.handleOnException, errorMessage = ").append(e.getMessage())
				.toString());
		controller.listener.onError(e.getMessage(), 0);
		DebugLog.error(SearchController.SEARCH, e);
	}
}
