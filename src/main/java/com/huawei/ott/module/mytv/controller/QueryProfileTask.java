/*
 * Runs the profile query for QueryProfileController. call sends a QueryProfileRequest carrying the
 * type string through the controller's VPEService. onSuccess passes the response, which may be
 * null, to handleQueryResponse.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryProfileRequest;
import com.huawei.ott.vpe.response.QueryProfileResponse;

/**
 * This task implements Base Asynctask with type QueryProfileResponse to allow
 * asynchronous operations while the query profile request is performed
 */
class QueryProfileTask extends BaseAsyncTask<QueryProfileResponse> {

    final QueryProfileController controller;
    final String type;

    QueryProfileTask(QueryProfileController controller, Context context, String type) {
        super(context);
        this.controller = controller;
        this.type = type;
    }

    @Override
    public QueryProfileResponse call() throws Exception {
        return requestProfiles();
    }

    @Override
    protected void onSuccess(QueryProfileResponse result) {
        deliverResult((QueryProfileResponse) result);
    }

    public QueryProfileResponse requestProfiles() {
        QueryProfileRequest queryProfileRequest = new QueryProfileRequest();
        // The type string is passed through unchanged from queryProfile.
        queryProfileRequest.setType(type);
        QueryProfileResponse queryProfileResponse = controller.vpeService
                .queryProfile(queryProfileRequest);
        return queryProfileResponse;
    }

    protected void deliverResult(QueryProfileResponse response) {
        controller.handleQueryResponse(response);
    }

    @Override
    protected void handleOnException(Exception ex) {
        // The listener is told first, then the task id shared by every query from this controller
        // is cancelled.
        controller.listener.onQueryProfilesError("1");
        controller.cancelTask(controller.queryType);
    }

}
