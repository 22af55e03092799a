/*
 * Deletes a period recording by its period PVR id through the NpvrController's service and reports
 * the result to the controller's callback. On success, the retCode, retMsg and the same period PVR
 * id go to onRecordingsChanged. On failure, a resolved ErrorMessage and the response go to
 * onDeleteSeriesError.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.DeleteSeriesRecordingRequest;
import com.huawei.ott.vpe.response.DeleteSeriesRecordingResponse;

class DeleteSeriesRecordingTask extends BaseAsyncTask {

    @Override
    public Object call() throws Exception
    {
        return deleteSeriesRecording();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleResponse((DeleteSeriesRecordingResponse)result);
    }

    final NpvrController controller;
    final String periodPvrId;

    DeleteSeriesRecordingTask(NpvrController npvrController, Context context, String periodPvrId)
    {
        super(context);
        controller = npvrController;
        this.periodPvrId = periodPvrId;
    }


    public DeleteSeriesRecordingResponse deleteSeriesRecording() 
    {
        DeleteSeriesRecordingRequest deleteSeriesRecordingRequest = new DeleteSeriesRecordingRequest();
        deleteSeriesRecordingRequest.setPeriodPVRId(periodPvrId);
        return controller.service.deleteSeriesRecording(deleteSeriesRecordingRequest);
      }
    
    protected void handleResponse(DeleteSeriesRecordingResponse response) {
        if (response != null && response.isSuccess()) {
            // retCode is used as returned, without the String.valueOf conversion the other tasks
            // apply.
            String errCode = response.getRetCode();
            String errMsg = response.getRetMsg();
            DebugLog.debug("NpvrController", "deleteSeriesPVR success");
            // Unlike the add, update and single delete paths, no refresh broadcast is sent here.
            controller.callback.onRecordingsChanged(errCode, errMsg, periodPvrId);
        }
        else
        {
            if(response != null){
            controller.queryErrorCode(response.getRetCode(),response.getMemType());
        }
            // A null response gives an empty ErrorMessage; otherwise queryErrorCode sees the
            // retCode and memType before the lookup.
            ErrorMessage errorMessage = response == null ? new ErrorMessage() : ErrorCode
                    .findError("VSP", response.getMemType(),response.getRetCode());
            controller.callback.onDeleteSeriesError(errorMessage,response);
        }
    }
    
    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("NpvrController", e);
        // -5 identifies exceptions from series deletes.
        controller.callback.onQueryException(-5);
    }
    }
