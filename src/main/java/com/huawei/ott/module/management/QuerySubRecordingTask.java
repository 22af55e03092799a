/*
 * Queries one page of the recordings under a period PVR task through the NpvrController's service
 * and passes the response to the callback. The request carries the period PVR id, the count and
 * offset as strings, a status filter, and a picture size that depends on the device class.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QuerySubRecordingRequest;
import com.huawei.ott.vpe.response.QuerySubRecordingResponse;

class QuerySubRecordingTask extends BaseAsyncTask {

    @Override
    public Object call() throws Exception
    {
        return queryRecording();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleResponse((QuerySubRecordingResponse)result);
    }

    final NpvrController controller;
    final String periodPvrId;
    final int count;
    final int offset;
    final String status;

    QuerySubRecordingTask(NpvrController npvrController, Context context, String periodPvrId, int count, int offset, String status)
    {
        super(context);
        controller = npvrController;
        this.periodPvrId = periodPvrId;
        this.count = count;
        this.offset = offset;
        this.status = status;
    }

    public QuerySubRecordingResponse queryRecording() {
        QuerySubRecordingRequest querySubRecordingRequest = new QuerySubRecordingRequest();
        querySubRecordingRequest.setPeriodPVRId(periodPvrId);
        // Appending to an empty string only turns the number into decimal text; for example, count
        // 10 becomes "10".
        querySubRecordingRequest.setCount((new StringBuilder()).append("").append(count).toString());
        querySubRecordingRequest.setOffset((new StringBuilder()).append("").append(offset).toString());
        // The match is exact and case-sensitive. Only "RECORDED" selects "0,2"; any other value,
        // including "recorded", selects "-1,1".
        if(status.equals("RECORDED"))
            querySubRecordingRequest.setStatus("0,2");
        else
            querySubRecordingRequest.setStatus("-1,1");
        // Pads request picture size S; all other devices request XS.
        if(DeviceInfo.isPad())
            querySubRecordingRequest.setPictureSize("S");
        else
            querySubRecordingRequest.setPictureSize("XS");
       return controller.service.querySubRecording(querySubRecordingRequest);
      }


    protected void handleResponse(QuerySubRecordingResponse response) {
        // A non-null response goes to the callback without an isSuccess check; a null one reaches
        // no callback.
        if (response != null) {
            DebugLog.debug("NpvrController", "queryrsubRecording success");
            controller.callback.onQuerySubRecordingSuccess(response);
        }
     }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("NpvrController", e);
        controller.callback.onQueryException(-3);
    }
    }
