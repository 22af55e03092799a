/*
 * Creates a single network recording and reports the result through the NpvrController callback.
 * addPvr fills an AddPVRRequest with the media id and type plus one of three timings: start now,
 * explicit start and end times taken from a Program, or a program id. It then sends the request
 * through the controller's service. handleResponse writes the returned PVR id back into the
 * Program, if there is one, notifies the callback and broadcasts a refresh, or resolves an
 * ErrorMessage on failure. handleOnException reports -1.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.AddPVRRequest;
import com.huawei.ott.vpe.response.AddPVRResponse;
import com.huawei.ott.vpe.vpenode.Program;

class AddPvrTask extends BaseAsyncTask {

    @Override
    public Object call() throws Exception
    {
        return addPvr();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleResponse((AddPVRResponse)result);
    }

    final NpvrController controller;
    final String channelId;
    final String mediaId;
    final Program program;
    final String programId;
    final String type;
    final boolean startNow;
   

        AddPvrTask(NpvrController npvrController, Context context, String mediaId, String type, boolean startNow, String programId, Program program, String channelId)
        {
            super(context);
            controller = npvrController;
            this.mediaId = mediaId;
            this.type = type;
            this.startNow = startNow;
            this.programId = programId;
            this.program = program;
            this.channelId = channelId;
        }
        
        public AddPVRResponse addPvr() {
            AddPVRRequest addPVRRequest = new AddPVRRequest();
            addPVRRequest.setMediaId(mediaId);
            addPVRRequest.setType(type);
            // startNow takes priority over every other input. Only a begin time is set, the
            // current NTP time converted to UTC, with no end time and no program id.
            if(startNow)
                addPVRRequest.setBegStringime(DateCalendarUtils.converToUTC(NtpTimeService.getCurrentTime()));
            else {
                // The times path needs both a program id of "-1" and a non-null Program. A
                // programId of "-1" with a null program falls to the else branch and is sent as
                // program id "-1".
                if ("-1".equals(programId)
                        && null != program) {
                    DebugLog.debug("NpvrController",
                            "ProgramId is -1, deal start and end time to add npvr task.");
                    String startTime = "";
                    String endTime = "";
                    try {
                        // Both times are parsed before either is set on the request. A bad value
                        // in either one leaves the request with no begin or end time, and the
                        // request is still sent.
                        long programStartTime = Long.parseLong(program
                                .getStartTime());
                        long programEndTime = Long.parseLong(program.getEndTime());
                        startTime = DateCalendarUtils
                                .converToUTC(programStartTime);
                        endTime = DateCalendarUtils
                                .converToUTC(programEndTime);
                        addPVRRequest.setBegStringime(startTime);
                        addPVRRequest.setEndTime(endTime);
                    } catch (NumberFormatException e) {
                        DebugLog.warn("NpvrController",
                                "StartTime or EndTime invalid, startTime = "
                                        + startTime + "endTime = " + endTime);
                        DebugLog.error("NpvrController", e);
                    }
                } else {
                    addPVRRequest.setProgramId(programId);
                }
                
            }
             return controller.service.addPVR(addPVRRequest);
       }
     
        protected void handleResponse(AddPVRResponse response) {
             if (response != null && response.isSuccess()) {
                 DebugLog.debug("NpvrController", "addPVR success");
                 // The caller's Program object is updated in place with the new PVR id.
                 if(program != null){
                     program.setPVRTaskId(response.getPVRId());  
                 }
                 controller.callback.onAddPvrSuccess(response);
               // The broadcast ids are selected from the new PVR id, the program id, the channel
               // id and type 3, where AddPeriodPvrTask uses type 2.
               controller.sendRefreshBroadcast("ADD",controller.getPvrIdsByCond(response.getPVRId(), programId, channelId, 3));
           }
             else{ //failed 
                 if(response != null){
                     controller.queryErrorCode(response.getRetCode(),response.getMemType());
                 }
                 // A null response gives an empty ErrorMessage and reaches onAddPvrError as null;
                 // otherwise queryErrorCode runs before the lookup.
                 ErrorMessage errorMessage = response == null ? new ErrorMessage() : ErrorCode
                         .findError("VSP", response.getMemType(),response.getRetCode());
               controller.callback.onAddPvrError(errorMessage,response);
           }
                
         }
        
        @Override
        protected void handleOnException(Exception e) {
            DebugLog.error("NpvrController", e);
            controller.callback.onQueryException(-1);
        }
        }
