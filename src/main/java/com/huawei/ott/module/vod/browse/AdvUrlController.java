/*
 * Looks up the advertisement URLs for an external content code. requestAdvUrl registers an
 * AdvUrlTask under the one task ID this controller draws at construction and runs it. The task
 * calls back into handleAdvUrlResponse, which hands the response's URL list to the listener.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetUrlFromContentCodeResponse;

public class AdvUrlController extends TaskRegistry {
	
	private Context context;
    private AdvUrlListener listener;
    /**
     * Package-private so AdvUrlTask can send its request through it.
     */
    VPEService vpeService;
    int taskId;
    private SessionService sessionService;
    private Session session;
    
    public AdvUrlController(Context context, AdvUrlListener listener){
        this.context = context;
        this.listener = listener;
        vpeService = VPEService.getInstance();
        taskId = nextTaskId();
        this.sessionService = SessionService.getInstance();
        this.session = sessionService.getSession();
    }
	
    public void requestAdvUrl(String externalContentCode) {
        BaseAsyncTask<GetUrlFromContentCodeResponse> task = new AdvUrlTask(this, context,
                externalContentCode);
        this.registerTask(taskId, task);
        task.execute();
    }
	
    void handleAdvUrlResponse(GetUrlFromContentCodeResponse response) {
        DebugLog.info("GetAdvUrlController", "onGetAdvUrlSuccess");
        // A null response reaches no listener callback; otherwise the URLs are passed on whatever
        // return code was logged.
        if (null != response) {
            DebugLog.info("GetAdvUrlController", "ret=" + response.getRetCode());
            listener.onAdvUrlsLoaded(response.getUrl());
        }
    }

}
