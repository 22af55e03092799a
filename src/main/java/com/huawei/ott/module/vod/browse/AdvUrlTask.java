/*
 * Performs the content-code URL lookup for AdvUrlController. fetchAdvUrl sends the stored code
 * through the controller's VPEService, and onSuccess casts the result and hands it to the
 * controller. An exception closes the loading dialog and cancels the controller's tasks.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;

import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetUrlFromContentCodeRequest;
import com.huawei.ott.vpe.response.GetUrlFromContentCodeResponse;

class AdvUrlTask extends BaseAsyncTask {

    final AdvUrlController controller;
    final String contentCode;

    AdvUrlTask(AdvUrlController controller, Context context, String contentCode) {
        super(context);
        this.controller = controller;
        this.contentCode = contentCode;
    }
    
    @Override
    public Object call() throws Exception {
        return fetchAdvUrl();
    }
    
    @Override
    protected void onSuccess(Object result) {
        GetUrlFromContentCodeResponse response = (GetUrlFromContentCodeResponse) result;
        handleAdvUrlResponse(response);
    }
    
    public GetUrlFromContentCodeResponse fetchAdvUrl() {
        GetUrlFromContentCodeRequest request = new GetUrlFromContentCodeRequest();
        // The code is set as given, with no null or empty check before sending.
        request.setExternalContentCode(contentCode);
        // send request
        GetUrlFromContentCodeResponse response = controller.vpeService.getUrlFromContentCode(request);
        return response;
    }
    
    protected void handleAdvUrlResponse(GetUrlFromContentCodeResponse response) {
        controller.handleAdvUrlResponse(response);
    }
    
    @Override
    protected void handleOnException(Exception e) {
        // The listener is not told of the failure; the exception is logged, the loading dialog
        // closed, and every task under the controller's shared ID cancelled.
        DebugLog.error("GetAdvUrlController", e);
        LoadingDialog.dismissLoading();
        controller.cancelTask(controller.taskId);
    }

}
