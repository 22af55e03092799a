/*
 * Sends an ADD request for a period recording built from a media id, a series id and the session's
 * device id, then reports the outcome through the NpvrController's callback. call builds the
 * request and sends it through the controller's service. onSuccess casts its argument to the
 * response type and hands it to handleResponse. On success that notifies the callback and
 * broadcasts a refresh; on failure it resolves an ErrorMessage. handleOnException logs a thrown
 * failure and reports -1.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.memnode.MEMPeriodPVRTask;
import com.huawei.ott.vpe.request.PeriodPVRMgmtRequest;
import com.huawei.ott.vpe.response.PeriodPVRMgmtResponse;

class AddPeriodPvrTask extends BaseAsyncTask {

    @Override
    public Object call() throws Exception
    {
        return addPeriodPvr();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleResponse((PeriodPVRMgmtResponse)result);
    }

    final NpvrController controller;
    final String mediaId;
    final String seriesId;
    final String channelId;
    
    AddPeriodPvrTask(NpvrController npvrController, Context context, String mediaId,String seriesId,String channelId)
    {
        super(context);
        controller = npvrController;
        this.mediaId = mediaId;
        this.seriesId = seriesId;
        this.channelId = channelId;
    }
    
  public PeriodPVRMgmtResponse addPeriodPvr() {
      PeriodPVRMgmtRequest periodPVRMgmtRequest = new PeriodPVRMgmtRequest();
      periodPVRMgmtRequest.setAction("ADD");
      MEMPeriodPVRTask mEMPeriodPVRTask = new MEMPeriodPVRTask();
      mEMPeriodPVRTask.setMediaId(mediaId);
      // The device id is read from the current session when the request is built, not when the
      // task is constructed.
      mEMPeriodPVRTask.setDeviceId(SessionService.getInstance().getSession().getDeviceId());
      mEMPeriodPVRTask.setSeriesType("2");
      mEMPeriodPVRTask.setType(2);
      mEMPeriodPVRTask.setSeriesId(seriesId);
      periodPVRMgmtRequest.setPeriodPVRTask(mEMPeriodPVRTask);
      // channelId is not sent in the request; it is used only to select pvr ids for the refresh
      // broadcast.
      return controller.service.managePeriodPVR(periodPVRMgmtRequest);
    }


    protected void handleResponse(PeriodPVRMgmtResponse response) {
        if (response != null && response.isSuccess()) {
            String errCode = String.valueOf(response.getRetCode());
            String errMsg = response.getRetMsg();
            DebugLog.debug("NpvrController", "addPVR success");
            controller.callback.onPeriodMgmtSuccess(errCode, errMsg);
            // The broadcast ids are selected from the new period task id in the response, the
            // series id, the channel id and type 2.
            controller.sendRefreshBroadcast("ADD",controller.getPvrIdsByCond(response.getPeriodPVRTaskId(), seriesId, channelId, 2));
        }
        else
        {
            if(response != null){
            controller.queryErrorCode(response.getRetCode(),response.getMemType());
        }
            // A null response yields an empty ErrorMessage and reaches the callback as null.
            // Otherwise queryErrorCode first sees the memType and retCode, and the message is then
            // looked up from that same pair.
            ErrorMessage errorMessage =  response == null ? new ErrorMessage() : ErrorCode
                    .findError("VSP", response.getMemType(),response.getRetCode());
            controller.callback.onPeriodMgmtError(errorMessage,response);
        }
    }
    
    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("NpvrController", e);
        controller.callback.onQueryException(-1);
    }
    }
