/*
 * Asks the server for keywords matching a given key, up to a count, and forwards the keyword list
 * to the controller's listener. call() builds the request and sends it through the controller's
 * shared service. onSuccess passes the response to handleHotKey, and handleOnException reports
 * failures through onError with code 0. No total is reported, only the list.
 */
package com.huawei.ott.module.search.c;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryHotKeyRequest;
import com.huawei.ott.vpe.response.QueryHotKeyResponse;

import java.util.ArrayList;
import java.util.List;

class QueryHotKeyTask extends BaseAsyncTask<QueryHotKeyResponse> {
	final SearchController controller;
	final String keyword;
	final int count;

	QueryHotKeyTask(SearchController controller, Context context, String keyword, int count) {
		super(context);
		this.controller = controller;
		this.keyword = keyword;
		this.count = count;
	}

	@Override
	public QueryHotKeyResponse call() throws Exception {
		return requestHotKey();
	}

	@Override
	protected void onSuccess(QueryHotKeyResponse response) {
		handleHotKey(response);
	}

	public QueryHotKeyResponse requestHotKey() throws Exception {
		DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.call()");
		QueryHotKeyRequest request = new QueryHotKeyRequest();
		request.setKey(keyword);
		// Appending the int to a StringBuilder turns it into text, so a count of 5 is sent as "5".
		request.setCount((new StringBuilder()).append(count).toString());
		QueryHotKeyResponse rsp = controller.service.queryHotKey(request);
		if (rsp == null) {
			DebugLog.info(SearchController.SEARCH, "Response of getLockedChannelList is null.");
		}
		return rsp;
	}

	protected void handleHotKey(QueryHotKeyResponse response) {
		DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.onSuccess");
		List<String> list = new ArrayList<String>();
		// On a null response the empty list created above is sent, so listeners get an empty
		// result instead of no callback.
		if (response == null) {
			DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.onSuccess: Response of getLockedChannelList is null.");
			controller.listener.onKeywordsResult(list);
		} else {
			list = response.getKeywords();
			controller.listener.onKeywordsResult(list);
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
