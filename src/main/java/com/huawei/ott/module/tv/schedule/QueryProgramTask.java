/*
 * Asks for one page of programs for a single channel and time window on behalf of
 * ProgramController. call() sends a QueryProgramRequest with count and offset turned into strings.
 * onSuccess reads the total and the list from the response and calls onProgramsLoaded. Exceptions
 * are logged and turned into onProgramError(-1).
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryProgramRequest;
import com.huawei.ott.vpe.response.QueryProgramResponse;
import com.huawei.ott.vpe.vpenode.Program;

import java.util.List;

class QueryProgramTask extends BaseAsyncTask {

    /**
     * Supplies both the VPEService used for the request and the listener that receives the result.
     */
    final ProgramController controller;
    final String channelId;
    final String beginTime;
    final String endTime;
    final int count;
    final int offset;

    QueryProgramTask(ProgramController controller, Context context,
            String channelId, String beginTime, String endTime, int count,
            int offset) {
        super(context);
        this.controller = controller;
        this.channelId = channelId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.count = count;
        this.offset = offset;
    }

    @Override
    public Object call() throws Exception {
        return requestPrograms();
    }

    @Override
    protected void onSuccess(Object pResult) {
        deliverPrograms((QueryProgramResponse) pResult);
    }

    public QueryProgramResponse requestPrograms() {
        QueryProgramRequest request = new QueryProgramRequest();
        request.setChannelId(channelId);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        // Numbers travel as decimal strings: a count of 20 and an offset of 40 become "20" and
        // "40".
        request.setCount(String.valueOf(count));
        request.setOffset(String.valueOf(offset));
        
        return controller.vpeService.queryProgram(request);
    }

    protected void deliverPrograms(QueryProgramResponse response) {
        int total = 0;
        List<Program> programList = null;
        if (response != null) {
            // The total is read only when a list exists; a response with a null list reports total
            // 0 and a null list, whatever total the server sent.
            if (response.getList() != null) {
                total = response.getTotal();
                programList = response.getList();
            }
        }
        DebugLog.debug(
                "ProgramController",
                "queryProgram success. total="
                        + total
                        + ", programListSize="
                        + (programList != null ? programList.size() : 0));

        // Listeners get null, not an empty list, when nothing came back; the log line above counts
        // null as size 0.
        controller.listener.onProgramsLoaded(total, programList);
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("ProgramController", e);

        // Uses the same error call as ProgramDetailTask, so the listener cannot tell which request
        // failed.
        controller.listener.onProgramError(-1);
    }

}
