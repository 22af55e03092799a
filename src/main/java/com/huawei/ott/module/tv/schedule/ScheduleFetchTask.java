/*
 * Fetches a channel's schedule for one date through the owning ScheduleController's vpeService, as
 * a BaseAsyncTask whose call() result is passed to onSuccess. A non-null response sends its
 * schedule to the controller's listener, and an exception reports -1 to the same listener.
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.GetScheduleRequest;
import com.huawei.ott.vpe.response.GetScheduleResponse;

class ScheduleFetchTask extends BaseAsyncTask {
    
    final ScheduleController owner;
    final String channelId, date;

    ScheduleFetchTask(ScheduleController owner, Context context, String serviceId, String date) {
        
        super(context);
        
        this.owner = owner;
        // The service ID is kept as the channel ID and sent as the request ID.
        this.channelId = serviceId;
        this.date = date;
    }

    @Override
    public Object call() throws Exception {
        return fetchSchedule();
    }

    @Override
    protected void onSuccess(Object result) {
        onScheduleFetched((GetScheduleResponse) result);
    }

    public GetScheduleResponse fetchSchedule() {
        
        final GetScheduleRequest request = new GetScheduleRequest();
        request.setId(channelId);
        request.setDate(date);
        
        return owner.vpeService.getSchedule(request);
    }

    protected void onScheduleFetched(GetScheduleResponse response) {
        // A null response reaches neither listener method.
        if (response != null) {
            DebugLog.debug("ScheduleController", "getSchedule success");
            owner.listener.onGetScheduleSuccess(response.getSchedule());
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("ScheduleController", e);
        owner.listener.onScheduleException(-1);
    }
}
