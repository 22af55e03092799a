/*
 * Asks for one page of schedules by type, category and date on behalf of ScheduleController,
 * setting the request fields from the stored arguments with numbers as strings. On success, the
 * total and the list go to the listener together with the original type, categoryId and date, so a
 * listener running several queries can match each reply to its query. An exception is passed on
 * with error code -1 and the same three values.
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryScheduleRequest;
import com.huawei.ott.vpe.response.QueryScheduleResponse;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

class QueryScheduleTask extends BaseAsyncTask {

    final ScheduleController controller;
    final int count;
    final int offset;
    final int type;
    final String categoryId;
    final String date;
    final String pictureSize;

    QueryScheduleTask(ScheduleController controller, Context context,
            int count, int offset, int type, String categoryId, String date,
            String pictureSize) {
        super(context);
        this.controller = controller;
        this.count = count;
        this.offset = offset;
        this.type = type;
        this.categoryId = categoryId;
        this.date = date;
        this.pictureSize = pictureSize;
    }

    @Override
    public Object call() throws Exception {
        return requestSchedules();
    }

    @Override
    protected void onSuccess(Object pResult) {
        deliverSchedules((QueryScheduleResponse) pResult);
    }

    public QueryScheduleResponse requestSchedules() {
        QueryScheduleRequest request = new QueryScheduleRequest();
        request.setCount(String.valueOf(count));
        request.setOffset(String.valueOf(offset));
        // type is sent as a decimal string, so 2 becomes "2".
        request.setType(String.valueOf(type));
        request.setCategoryId(categoryId);
        request.setDate(date);
        request.setPictureSize(pictureSize);
        return controller.vpeService.querySchedule(request);
    }

    protected void deliverSchedules(QueryScheduleResponse response) {
        int total = 0;
        List<Schedule> scheduleList = null;
        if (response != null) {
            // The total is kept only when a list is present; otherwise the listener receives total
            // 0 and a null list.
            if (response.getList() != null) {
                total = response.getTotal();
                scheduleList = response.getList();
            }
        }
        DebugLog.debug(
                "ScheduleController",
                "querySchedule success. total="
                        + total
                        + ", scheduleListSize="
                        + (scheduleList != null ? scheduleList.size() : 0));
        // Echoes the type, categoryId and date this task was created with, not values read from
        // the response.
        controller.listener.onQueryScheduleSuccess(total, scheduleList, type,
                categoryId, date);
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("ScheduleController", e);

        // The failure callback carries the same three query values, so the listener can tell which
        // query failed.
        controller.listener.onQueryScheduleException(
                -1, type, categoryId, date);
    }

}
