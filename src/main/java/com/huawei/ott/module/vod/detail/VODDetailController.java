/*
 * Starts VOD detail and rating requests. Each public method builds a task holding this controller,
 * registers or submits it with the inherited registry and runs it. The tasks reach vpeService,
 * advPlatformDomain and the listener fields directly. getVODDetail and getVODDetailOnly return the
 * ID taken from nextTaskId, while scoreVOD discards its ID.
 */
package com.huawei.ott.module.vod.detail;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetVODDetailResponse;
import com.huawei.ott.vpe.response.ScoreVODResponse;

/**
 * 1.call the VPE query VOD sdk to get VOD details and bookmark info
 *
 */
public class VODDetailController extends TaskRegistry {
    VODDetailListener detailListener;
    ScoreVODListener scoreListener;
    private Context context;
    VPEService vpeService;
	/**
	 * Read from the session each time a controller is built; VODDetailWithAdvTask asks for
	 * external content codes unless it is null or "-1".
	 */
	String advPlatformDomain = SessionService.getInstance().getSession().getCustomConfig()
			.getAdvPlatformDomain();
    
	public VODDetailController(Context context, VODDetailListener listener) {
		this.context = context;
		this.detailListener = listener;
		this.vpeService = VPEService.getInstance();
	}

	/**
	 * Only scoreListener is set here and only detailListener in the other constructor, so each
	 * instance serves either the detail methods or scoreVOD.
	 */
	public VODDetailController(Context context, ScoreVODListener listener) {
		this.context = context;
		this.scoreListener = listener;
		this.vpeService = VPEService.getInstance();
	}
	
    public int getVODDetail(String vodId) {
        int taskId = nextTaskId();
        BaseAsyncTask<GetVODDetailResponse> task = new VODDetailWithAdvTask(this, context, vodId);
        this.registerTask(taskId, task);
        task.execute();
        return taskId;
    }
    
    public void scoreVOD(String vodId, int rating){
        BaseAsyncTask<ScoreVODResponse> task = new ScoreVODTask(this, context, vodId, rating);
        this.submitTask(task);
        task.execute();
    }
    
    public int getVODDetailOnly(String vodId) {
        int taskId = nextTaskId();
        BaseAsyncTask<GetVODDetailResponse> task = new VODDetailTask(this, context, vodId);
        this.registerTask(taskId, task);
        task.execute();
        return taskId;
    }
}
