/*
 * Starts search requests as background tasks and routes their results to one SearchResultListener.
 * Each public method builds a task, registers it with the inherited submitTask to get an id,
 * starts it, and returns that id to the caller. Tasks read the shared service and listener fields
 * directly through their controller reference.
 */
package com.huawei.ott.module.search.c;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.CombineSearchResponse;
import com.huawei.ott.vpe.response.GetHotKeywordsResponse;
import com.huawei.ott.vpe.response.QueryHotKeyResponse;
import com.huawei.ott.vpe.response.SearchContentResponse;

public class SearchController extends TaskRegistry implements SearchOperations {
	static final String SEARCH = "SearchController";

	private Context context;
	/**
	 * These fields are package-private so the task classes in this package can reach the service
	 * and listener.
	 */
	VPEService service;
	SearchResultListener listener;

	public SearchController(Context context, SearchResultListener listener) {
		this.context = context;
		this.listener = listener;
		service = VPEService.getInstance();
	}

	public int fetchHotKeywords(int count) {
		BaseAsyncTask<GetHotKeywordsResponse> task = new GetHotKeywordsTask(this, context, count);
		// Registration comes before execute, so the task is already in the registry when it starts
		// running.
		int task_id = submitTask(task);
		task.execute();
		return task_id;
	}

	public int queryHotKey(int count, String parentId) {
		// parentId is passed as the task's keyword and count follows it, matching
		// QueryHotKeyTask's parameter order rather than this method's.
		BaseAsyncTask<QueryHotKeyResponse> task = new QueryHotKeyTask(this, context, parentId, count);
		int task_id = submitTask(task);
		task.execute();
		return task_id;
	}

	public int combineSearch(String keyword, String programcount, String vodcount, String pictureSize) {
		BaseAsyncTask<CombineSearchResponse> task = new CombineSearchTask(this, context, keyword, programcount, vodcount, pictureSize);
		int task_id = submitTask(task);
		task.execute();
		return task_id;
	}

	public int searchVod(String keyword, int count, int offset, String order) {
		BaseAsyncTask<SearchContentResponse> task = new SearchVodTask(this, context, keyword, count, offset);
		int task_id = submitTask(task);
		task.execute();
		return task_id;
	}

	public int searchPrograms(String keyword, int count, int offset, String order) {
		BaseAsyncTask<SearchContentResponse> task = new SearchProgramTask(this, context, keyword, count, offset);
		int task_id = submitTask(task);
		task.execute();
		return task_id;
	}
}
