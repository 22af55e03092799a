/*
 * Runs one combined search for VOD and program results in the background and reports the outcome
 * to the controller's listener. call() builds the request from the stored keyword, counts and
 * picture size and sends it through the controller's shared service. onSuccess hands the response
 * to handleCombine, and handleOnException reports failures through onError.
 */
package com.huawei.ott.module.search.c;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.CombineSearchRequest;
import com.huawei.ott.vpe.response.CombineSearchResponse;
import com.huawei.ott.vpe.vpenode.SearchProgram;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

class CombineSearchTask extends BaseAsyncTask<CombineSearchResponse> {
	final SearchController controller;
	final String keyword;
	/**
	 * The counts and the picture size are kept as strings and copied to the request unchanged,
	 * with no parsing or range check here.
	 */
	final String programCount;
	final String vodCount;
	final String pictureSize;

	CombineSearchTask(SearchController controller, Context context, String keyword, String programCount, String vodCount, String pictureSize) {
		super(context);
		this.controller = controller;
		this.keyword = keyword;
		this.programCount = programCount;
		this.vodCount = vodCount;
		this.pictureSize = pictureSize;
	}

	@Override
	public CombineSearchResponse call() throws Exception {
		return requestCombine();
	}

	@Override
	protected void onSuccess(CombineSearchResponse response) {
		handleCombine(response);
	}

	public CombineSearchResponse requestCombine() throws Exception {
		DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.call()");
		CombineSearchRequest request = new CombineSearchRequest();
		request.setKey(keyword);
		request.setProgramCount(programCount);
		request.setVODCount(vodCount);
		request.setPictureSize(pictureSize);
		CombineSearchResponse rsp = controller.service.combineSearch(request);
		if (rsp == null) {
			DebugLog.info(SearchController.SEARCH, "Response of getLockedChannelList is null.");
		}
		return rsp;
	}

	protected void handleCombine(CombineSearchResponse response) {
		DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.onSuccess");
		List<VOD> vod_list = new ArrayList<VOD>();
		List<SearchProgram> sp_list = new ArrayList<SearchProgram>();
		// A null response still reaches the listener, as totals "0" and "0" with two empty lists,
		// so the caller gets a result callback either way.
		if (response == null) {
			DebugLog.info(SearchController.SEARCH, "queryLockedChannelTask.onSuccess: Response of getLockedChannelList is null.");
			controller.listener.onCombineResult("0", "0", vod_list, sp_list);
		} else {
			vod_list = response.getVODList();
			sp_list = response.getProgramList();
			controller.listener.onCombineResult(response.getVODTotal(), response.getProgramTotal(), vod_list, sp_list);
		}
	}

	@Override
	protected void handleOnException(Exception e) {
		DebugLog.debug(SearchController.SEARCH, (new StringBuilder()).append("queryLockedChannelTask.handleOnException, errorMessage = ").append(e.getMessage())
				.toString());
		// The error code sent to the listener is always 0, and the exception itself is only
		// logged.
		controller.listener.onError(e.getMessage(), 0);
		DebugLog.error(SearchController.SEARCH, e);
	}
}
