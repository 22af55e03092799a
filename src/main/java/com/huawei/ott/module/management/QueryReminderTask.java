/*
 * Fetches one page of reminders, count items starting at offset, through the ReminderController's
 * VPE service. It hands the total and the list to the controller's callback.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryReminderRequest;
import com.huawei.ott.vpe.response.QueryReminderResponse;

class QueryReminderTask extends BaseAsyncTask {

    @Override
    public Object call() throws Exception
    {
        return queryReminder();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleResponse((QueryReminderResponse)result);
    }

    final ReminderController controller;
    final int count;
    final int offset;

    QueryReminderTask(ReminderController reminderController, Context context, int count, int offset)
    {
        super(context);
        controller = reminderController;
        this.count = count;
        this.offset = offset;
    }


    public QueryReminderResponse queryReminder() {
        QueryReminderRequest queryReminderRequest = new QueryReminderRequest();
        // count and offset are sent as decimal strings, so count 20 and offset 40 become "20" and
        // "40".
        queryReminderRequest.setCount(String.valueOf(count));
        queryReminderRequest.setOffset(String.valueOf(offset));
        return controller.vpeService.queryReminder(queryReminderRequest);
      }


    protected void handleResponse(QueryReminderResponse response) {
        // There is no isSuccess check here. Any non-null response goes to onReminders, while a
        // null response reaches no callback at all.
        if (response != null) {
            DebugLog.debug("ReminderController", "queryrReminder success");
            controller.callback.onReminders(response.getTotal(), response.getList());
        }
    }
    
    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("ReminderController", e);
        // -2 marks exceptions from reminder queries.
        controller.callback.onQueryException(-2);
    }
    }
