/*
 * Runs a paged content search for VOD items and reports the total and VOD list to the controller's
 * listener. call() builds the request from keyword, count and offset and sends it through the
 * controller's shared service. onSuccess passes the response to handleVod, and handleOnException
 * reports failures through onError with code 0.
 */
package com.huawei.ott.module.search.c;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.SearchContentRequest;
import com.huawei.ott.vpe.response.SearchContentResponse;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

class SearchVodTask extends BaseAsyncTask<SearchContentResponse> {
	final SearchController controller;
	final String keyword;
	final int count;
	final int offset;

	SearchVodTask(SearchController controller, Context context, String keyword, int count, int offset) {
		super(context);
		this.controller = controller;
		this.keyword = keyword;
		this.count = count;
		this.offset = offset;
	}

	@Override
	public SearchContentResponse call() throws Exception {
		return requestVod();
	}

	@Override
	protected void onSuccess(SearchContentResponse response) {
		handleVod(response);
	}

	public SearchContentResponse requestVod() throws Exception {
		DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.call()");
		SearchContentRequest request = new SearchContentRequest();
		request.setKey(keyword);
		// Unlike the program search, this request asks only for the VOD content type, so the same
		// searchContent call returns VOD results.
		request.setContentType("VOD");
		request.setCount(String.valueOf(count));
		request.setOffset(String.valueOf(offset));
		SearchContentResponse rsp = controller.service.searchContent(request);
		if (rsp == null) {
			DebugLog.info(SearchController.SEARCH, "Response of getLockedChannelList is null.");
		}
		return rsp;
	}

	protected void handleVod(SearchContentResponse response) {
		DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.onSuccess");
		List<VOD> list = new ArrayList<VOD>();
		// A null response yields total "0" and an empty list. Otherwise getTotal() is turned into
		// text, so a total of 37 is reported as "37".
		if (response == null) {
			DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.onSuccess: Response of getLockedChannelList is null.");
			controller.listener.onVodResult("0", list);
		} else {
			list = response.getVODList();
			controller.listener.onVodResult((new StringBuilder()).append(response.getTotal()).toString(), list);
		}
	}

	@Override
	protected void handleOnException(Exception e) {
		DebugLog.debug(SearchController.SEARCH, (new StringBuilder()).append("queryLockedChannelTask.handleOnException, errorMessage = ").append(e.getMessage())
				.toString());
		controller.listener.onError(e.getMessage(), 0);
		DebugLog.error(SearchController.SEARCH, e);
	}
}
