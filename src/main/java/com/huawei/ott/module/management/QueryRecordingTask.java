/*
 * Queries one page of recordings in the background for NpvrController. call builds a paged request
 * from count, offset and a status filter, plus a picture size chosen by device type. onSuccess
 * forwards a non-null response to the callback. An exception is reported as query exception -2.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryRecordingRequest;
import com.huawei.ott.vpe.response.QueryRecordingResponse;

class QueryRecordingTask extends BaseAsyncTask
{
    final NpvrController controller;

    final int count;

    final int offset;

    final String status;

    QueryRecordingTask(NpvrController controller, Context context, int count, int offset, String status)
    {
        super(context);
        this.controller = controller;
        this.count = count;
        this.offset = offset;
        this.status = status;
    }

    @Override
    public Object call() throws Exception
    {
        return requestRecordings();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleRecordings((QueryRecordingResponse) result);
    }

    /**
     * Build and send out request of query recording list.
     */
    public QueryRecordingResponse requestRecordings()
    {
        QueryRecordingRequest request = new QueryRecordingRequest();
        // Count and offset are sent as decimal strings; for example, 20 and 0 become "20" and "0".
        request.setCount(count + "");
        request.setOffset(offset + "");
        // Only the exact status RECORDED selects the first filter. Any other value, including a
        // different letter case, selects the second.
        if (status.equals("RECORDED"))
        {
            request.setStatus("0,2");
        }
        else
        {
            request.setStatus("-1,1");
        }

        // Pads request the S picture size and other devices request XS.
        if (DeviceInfo.isPad())
        {
            request.setPictureSize("S");
        }
        else
        {
            request.setPictureSize("XS");
        }

        return controller.service.queryRecording(request);
    }

    protected void handleRecordings(QueryRecordingResponse queryRecordingResponse)
    {
        // A null response triggers no callback at all.
        if (queryRecordingResponse != null)
        {
            DebugLog.debug("NpvrController", "queryrRecording success");
            controller.callback.onQueryRecordingSuccess(queryRecordingResponse);
        }
    }

    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.error("NpvrController", e);
        controller.callback.onQueryException(-2);
    }
}
