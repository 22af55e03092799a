/*
 * Starts category-detail queries. Each call builds a CategoryDetailTask carrying this controller
 * and the given parent id, type and count flag. It registers the task through submitTask before
 * executing it. The task uses the context, vpeService and CategoryView fields held here.
 */
package com.huawei.ott.module.vod.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.QueryVODCategoryDetailResponse;

public class CategoryController extends TaskRegistry {
	protected Context context;

	protected CategoryView listener;

	protected VPEService vpeService;

	public CategoryController(Context context, CategoryView listener) {
		super();

		this.context = context;
		this.listener = listener;
		this.vpeService = VPEService.getInstance();
	}

	public void requestCategoryDetail(String parentId, String type, String isCount) {
		BaseAsyncTask<QueryVODCategoryDetailResponse> task = new CategoryDetailTask(this,context,parentId,type,isCount);
		submitTask(task);
		task.execute();
	}

}
