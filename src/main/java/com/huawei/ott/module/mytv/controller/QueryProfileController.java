/*
 * Fetches the profile list on a QueryProfileTask and turns the response into either a success
 * carrying the list or an error code string for the listener. All queries from one controller
 * share the task id taken in the constructor. The task calls handleQueryResponse after success and
 * reports its own exceptions as "1".
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.QueryProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

/**
 * Controller will be called by UI component to query Profiles
 */
public class QueryProfileController extends TaskRegistry {
    private Context context;
    int queryType;
    VPEService vpeService;
    QueryProfilesListener listener;

    public QueryProfileController(Context ctx, QueryProfilesListener listener) {
        this.context = ctx;
        this.listener = listener;
        queryType = this.nextTaskId();
        vpeService = VPEService.getInstance();
    }

    public void queryProfile(String type) {
        DebugLog.debug("QueryProfileController", "queryProfile");
        BaseAsyncTask<QueryProfileResponse> queryPorfileTask = new QueryProfileTask(this, context,
                type);
        this.registerTask(queryType, queryPorfileTask);
        queryPorfileTask.execute();

    }

    public void handleQueryResponse(QueryProfileResponse response) {
        DebugLog.debug("QueryProfileController", "onQueryProfile");
        // A missing response is reported as "3".
        if (response == null) {
            listener.onQueryProfilesError("3");
        } else {
            List<Profile> profile = response.getList();
            // A null or empty list is reported as "1", the same code the task sends when the
            // request throws, so the listener cannot tell these two cases apart.
            if ((profile != null) && (!profile.isEmpty())) {
                listener.onQueryProfilesSuccess(profile);
            } else {
                listener.onQueryProfilesError("1");
            }
        }
    }
}
