/*
 * Starts download-URL lookups. requestDownloadUrl queries one content and media pair through
 * DownloadUrlTask, and requestDownloadUrlList queries several media ids through
 * DownloadUrlListTask. Both register the task with submitTask before executing it. The tasks read
 * vpeService and view from this controller's package fields and report back through that
 * VODListListener.
 */
package com.huawei.ott.module.vod.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.vod.detail.VODListListener;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetDownloadUrlResponse;
import com.huawei.ott.vpe.response.GetVodDownloadUrlListResponse;

import java.util.List;

public class DownloadUrlController extends TaskRegistry {

	private Context context;

	VPEService vpeService;

	VODListListener view;

	public DownloadUrlController(Context context, VODListListener view) {
		super();

		this.context = context;
		this.view = view;
		this.vpeService = VPEService.getInstance();
	}

	public void requestDownloadUrl(String contentId, String mediaId) {
		BaseAsyncTask<GetDownloadUrlResponse> task = new DownloadUrlTask(this,
                context, contentId, mediaId);
		submitTask(task);
		task.execute();
	}

	public void requestDownloadUrlList(List<String> mediaIds) {
		BaseAsyncTask<GetVodDownloadUrlListResponse> task = new DownloadUrlListTask(
                this, context, mediaIds);
		submitTask(task);
		task.execute();
	}
}
