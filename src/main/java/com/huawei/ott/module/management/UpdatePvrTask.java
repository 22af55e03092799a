/*
 * Changes the end time and type of an existing recording, identified by PVR id, through the
 * NpvrController's service and reports the outcome to its callback. On success it notifies
 * onUpdatePvrSuccess and broadcasts an UPDATE refresh. On failure it resolves an ErrorMessage for
 * onUpdatePvrError. Exceptions are reported as -1.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.UpdatePVRRequest;
import com.huawei.ott.vpe.response.UpdatePVRResponse;

class UpdatePvrTask extends BaseAsyncTask {

    @Override
    public Object call() throws Exception
    {
        return updatePvr();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleResponse((UpdatePVRResponse)result);
    }

    final NpvrController controller;
    final String pvrId;
    final String endTime;
    final String type;
    /**
     * programId and channelId are not sent in the request; they only select pvr ids for the
     * refresh broadcast.
     */
    final String programId;
    final String channelId;

    UpdatePvrTask(NpvrController npvrController, Context context, String pvrId, String endTime, String type,String programid,String channelid)
    {
        super(context);
        controller = npvrController;
        this.pvrId = pvrId;
        this.endTime = endTime;
        this.type = type;
        programId = programid;
        channelId = channelid;
    }


    public UpdatePVRResponse updatePvr()
    {
        UpdatePVRRequest updatePVRRequest = new UpdatePVRRequest();
        updatePVRRequest.setPVRId(pvrId);
        // endTime is forwarded exactly as given, with none of the UTC conversion that AddPvrTask
        // applies to its times.
        updatePVRRequest.setEndTime(endTime);
        updatePVRRequest.setType(type);
        return controller.service.updatePVR(updatePVRRequest);
      }


    protected void handleResponse(UpdatePVRResponse response) {
        if (response != null && response.isSuccess()) {
            DebugLog.debug("NpvrController", "updatePVR success");
            controller.callback.onUpdatePvrSuccess(response);
            // The ids are selected from the PVR id, program id, channel id and type 3, the same
            // selection AddPvrTask uses after an add.
            controller.sendRefreshBroadcast("UPDATE",controller.getPvrIdsByCond(pvrId, programId, channelId, 3));   
        }
        else
        {
            if(response != null){
            controller.queryErrorCode(response.getRetCode(),response.getMemType());
        }
            // A null response gives an empty ErrorMessage and reaches onUpdatePvrError as null;
            // otherwise queryErrorCode runs before the lookup.
            ErrorMessage errorMessage = response == null ? new ErrorMessage() :ErrorCode
                    .findError("VSP", response.getMemType(),response.getRetCode());
            controller.callback.onUpdatePvrError(errorMessage,response);
        }
    }
    
    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("NpvrController", e);
        controller.callback.onQueryException(-1);
    }
    }
