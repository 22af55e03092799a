/*
 * Deletes one recording by PVR id through the NpvrController's service and reports the result to
 * the controller's callback. On success it calls onRecordingsDeleted and then the optional
 * CompletionCallback. On failure it resolves an ErrorMessage and passes it to onDeletePvrError.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.DeletePVRRequest;
import com.huawei.ott.vpe.response.DeletePVRResponse;

class DeletePvrTask extends BaseAsyncTask {

    @Override
    public Object call() throws Exception
    {
        return deletePvr();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleResponse((DeletePVRResponse)result);
    }

    final NpvrController controller;
    private String pvrId;
    private CompletionCallback listener;
    DeletePvrTask(NpvrController npvrController, Context context, String pvrId,CompletionCallback listener)
    {
        super(context);
        controller = npvrController;
        this.pvrId = pvrId;
        this.listener = listener;
    }


    public DeletePVRResponse deletePvr()
    {
        DeletePVRRequest deletePVRRequest = new DeletePVRRequest();
        deletePVRRequest.setPVRId(pvrId);
        return controller.service.deletePVR(deletePVRRequest);
      }


    protected void handleResponse(DeletePVRResponse response) {
        if (response != null && response.isSuccess()) { 
            String errCode = String.valueOf(response.getRetCode());
            String errMsg = response.getRetMsg();
            controller.callback.onRecordingsDeleted(errCode, errMsg);
            // The listener may be null. It runs only in the success branch and after the callback,
            // so a failed delete never triggers it.
            if(listener != null){
                listener.onComplete();
            }
        }
        else
        {
            if(response != null){
            controller.queryErrorCode(response.getRetCode(),response.getMemType());
        }
            // A null response gives an empty ErrorMessage and reaches onDeletePvrError as null;
            // otherwise queryErrorCode runs first with the same retCode and memType.
            ErrorMessage errorMessage =  response == null ? new ErrorMessage() : ErrorCode
                    .findError("VSP", response.getMemType(),response.getRetCode());
            controller.callback.onDeletePvrError(errorMessage,response);
        }
    }
    
    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("NpvrController", e);
        // -4 sets delete exceptions apart from the -1 used by the add and update tasks.
        controller.callback.onQueryException(-4);
    }
    }
