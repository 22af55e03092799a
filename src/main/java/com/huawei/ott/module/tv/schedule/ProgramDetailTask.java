/*
 * Fetches one program's details for a ProgramController. call() builds a GetProgramDetailRequest
 * from the stored ids and picture size and sends it through the controller's VPEService. onSuccess
 * takes the program and channel out of the response and passes them to the controller's listener,
 * and any exception is logged and turned into onProgramError(-1). The raw BaseAsyncTask type means
 * the result travels as Object and is cast back in onSuccess.
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetProgramDetailRequest;
import com.huawei.ott.vpe.response.GetProgramDetailResponse;
import com.huawei.ott.vpe.vpenode.Channel;
import com.huawei.ott.vpe.vpenode.Program;

class ProgramDetailTask extends BaseAsyncTask {

    final ProgramController controller;
    final String programId;
    final String channelId;
    final String pictureSize;

    ProgramDetailTask(ProgramController controller, Context context,
            String programId, String channelId, String pictureSize) {
        super(context);
        this.controller = controller;
        this.programId = programId;
        this.channelId = channelId;
        this.pictureSize = pictureSize;
    }

    @Override
    public Object call() throws Exception {
        return requestProgramDetail();
    }

    @Override
    protected void onSuccess(Object pResult) {
        // This cast must match the value requestProgramDetail returns through call(); change one
        // and the other has to change too.
        deliverProgramDetail((GetProgramDetailResponse) pResult);
    }

    public GetProgramDetailResponse requestProgramDetail() {
        GetProgramDetailRequest request = new GetProgramDetailRequest();
        request.setProgramId(programId);
        request.setChannelId(channelId);
        request.setPictureSize(pictureSize);
        return controller.vpeService.getProgramDetailResponse(request);
    }

    protected void deliverProgramDetail(GetProgramDetailResponse response) {
        Program program = null;
        Channel channel = null;
        // A null response still counts as success and is delivered with both program and channel
        // null, so listeners must accept nulls.
        if (response != null) {
            program = response.getProgram();
            channel = response.getChannel();
        }
        DebugLog.debug("ProgramController", "getProgramDetail success");

        controller.listener.onProgramDetailLoaded(program, channel);
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("ProgramController", e);

        // -1 is the only error code this task reports; the exception itself only goes to the log.
        controller.listener.onProgramError(-1);
    }

}
