/*
 * Sends a device token to the push server asynchronously: submitDeviceInfo starts a
 * SubmitDeviceInfoTask with this controller, registers it with TaskRegistry and returns the
 * registration result. The task uses this controller's VPEService and PushServerCallback, and on a
 * failed reply it also calls the inherited queryErrorCode.
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.SubmitDeviceInfoResponse;

public class PushServerController extends TaskRegistry implements
        PushServerApi {
    /**
     * 环境
     */
    private Context context;
    /**
     * 消息回调监听
     */
    PushServerCallback callback;

    /**
     * SubmitDeviceInfoTask reads this field to send its request.
     */
    VPEService vpeService = null;

    public PushServerController(Context p_context, PushServerCallback p_callback) {
        super();
        this.context = p_context;
        this.callback = p_callback;
        this.vpeService = VPEService.getInstance();
    }

    /**
     * 将设备信息上报至push服务器。
     * 
     * @param p_deviceToken
     *            设备标识符。
     */
    public int submitDeviceInfo(String p_deviceToken) {
        BaseAsyncTask<SubmitDeviceInfoResponse> queryCategoryTask = new SubmitDeviceInfoTask(
                this, context, p_deviceToken);
        queryCategoryTask.execute();
        return this.submitTask(queryCategoryTask);
    }
}
