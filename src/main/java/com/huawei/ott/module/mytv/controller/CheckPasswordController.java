/*
 * Starts a password check on a background CheckPasswordTask and returns that task's id, so a
 * caller with several checks in flight can tell them apart. The task reports straight to the
 * listener, and this class does no result handling. Unlike the other profile controllers, each
 * call gets its own id from submitTask rather than one id fixed in the constructor.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.CheckPasswordResponse;

/**
 * Controller will be called by UI component to check a password
 */
public class CheckPasswordController extends TaskRegistry {
    private Context context;
    VPEService vpeService;
    CheckPasswordListener listener;

    public CheckPasswordController(Context ctx, CheckPasswordListener listener) {
        this.context = ctx;
        this.listener = listener;
        vpeService = VPEService.getInstance();
    }

    public int checkPassword(String password, String type) {
        BaseAsyncTask<CheckPasswordResponse> checkPorfileTask = new CheckPasswordTask(this, context,
                type, password);
        int requestType = this.submitTask(checkPorfileTask);
        checkPorfileTask.execute();
        return requestType;
    }

}
