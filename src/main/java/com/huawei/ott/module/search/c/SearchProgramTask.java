/*
 * Runs a paged content search limited to programs and TVOD items and reports the total and program
 * list to the controller's listener. call() builds the request from keyword, count and offset and
 * sends it through the controller's shared service. onSuccess passes the response to
 * handlePrograms, and handleOnException reports failures through onError with code 0.
 */
package com.huawei.ott.module.search.c;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.SearchContentRequest;
import com.huawei.ott.vpe.response.SearchContentResponse;
import com.huawei.ott.vpe.vpenode.SearchProgram;

import java.util.ArrayList;
import java.util.List;

class SearchProgramTask extends BaseAsyncTask<SearchContentResponse> {
	final SearchController controller;
	final String keyword;
	final int count;
	final int offset;

	SearchProgramTask(SearchController controller, Context context, String keyword, int count, int offset) {
		super(context);
		this.controller = controller;
		this.keyword = keyword;
		this.count = count;
		this.offset = offset;
	}

	@Override
	public SearchContentResponse call() throws Exception {
		return requestPrograms();
	}

	@Override
	protected void onSuccess(SearchContentResponse response) {
		handlePrograms(response);
	}

	public SearchContentResponse requestPrograms() throws Exception {
		DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.call()");
		SearchContentRequest request = new SearchContentRequest();
		request.setKey(keyword);
		// The content type is a comma-separated pair, so one request covers both program and TVOD
		// results.
		request.setContentType("PROGRAM,TVOD");
		request.setCount(String.valueOf(count));
		// Count and offset are sent as text. For example, count 20 with offset 40 asks for the
		// third page of 20.
		request.setOffset(String.valueOf(offset));
		SearchContentResponse rsp = controller.service.searchContent(request);
		if (rsp == null) {
			DebugLog.info(SearchController.SEARCH, "Response of getLockedChannelList is null.");
		}
		return rsp;
	}

	protected void handlePrograms(SearchContentResponse response) {
		DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.onSuccess");
		List<SearchProgram> sp_list = new ArrayList<SearchProgram>();
		if (response == null) {
			DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.onSuccess: Response of getLockedChannelList is null.");
			controller.listener.onProgramResult("0", sp_list);
		} else {
			// A null program list in the response is replaced by the empty list, so the listener
			// gets a list here even when the server sends none.
			if (response.getSearchProgramList() != null)
				sp_list = response.getSearchProgramList();
			controller.listener.onProgramResult((new StringBuilder()).append(response.getTotal()).toString(), sp_list);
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
