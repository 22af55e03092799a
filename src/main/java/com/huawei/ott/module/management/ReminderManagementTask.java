/*
 * Sends one reminder management request, made of an action and a list of reminder contents,
 * through the ReminderController's VPE service. On success it tells the callback and broadcasts
 * the same action with the contents' ids and the channel ids. On failure it resolves an
 * ErrorMessage, logs it and passes it with the response to onManageFailed. Exceptions are reported
 * as -1.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.ReminderManagementRequest;
import com.huawei.ott.vpe.response.ReminderManagementResponse;

import java.util.ArrayList;
import java.util.List;

class ReminderManagementTask extends BaseAsyncTask {

    @Override
    public Object call() throws Exception
    {
        return manageReminder();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleResponse((ReminderManagementResponse)result);
    }

    final ReminderController controller;
    final String action;
    final List reminderContents;
    final List channelIds;
    
    ReminderManagementTask(ReminderController reminderController, Context context, String action,List contents,List chadids)
    {
        super(context);
        controller = reminderController;
        this.action = action;
        reminderContents = contents;
        channelIds = chadids;
    }    
    
    public ReminderManagementResponse manageReminder() {
        ReminderManagementRequest reminderManagementRequest = new ReminderManagementRequest();
        reminderManagementRequest.setAction(action);
        // Channel ids are not part of the request; they are carried only into the refresh
        // broadcast.
        reminderManagementRequest.setReminderContents(reminderContents);
        return controller.vpeService.manageReminder(reminderManagementRequest);
      }


    protected void handleResponse(ReminderManagementResponse response) {
        if (response != null && response.isSuccess()) {
            DebugLog.debug("ReminderController", "reminderManagement " + action + " success");
            controller.callback.onManageSuccess();
            // The channel list is cast to ArrayList for the broadcast. The single-reminder path in
            // ReminderController builds an ArrayList, so it meets this cast.
            controller.sendRefreshBroadcast(action,reminderContents,(ArrayList<String>)channelIds);
        }
        else
        {
            if(response != null){
                controller.queryErrorCode(response.getRetCode(),response.getMemType());
            }
            // errorMessage is non-null in both branches, so the log below can call getMessage. A
            // null response still reaches onManageFailed as null.
            ErrorMessage errorMessage =  response == null? new ErrorMessage() :  ErrorCode
                    .findError("VSP", response.getMemType(),response.getRetCode());
            DebugLog.debug("ReminderController", "reminderManagement " + action + " fail, errorMessage=" 
                    + errorMessage.getMessage());
            controller.callback.onManageFailed(errorMessage, response);
        }
    }
    
    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("ReminderController", e);
        controller.callback.onQueryException(-1);
    }
    }
