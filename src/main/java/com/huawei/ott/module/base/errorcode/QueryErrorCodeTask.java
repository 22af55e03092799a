/*
 * Async task that asks the MEM service for error-code details for one inter code and scenario id.
 * call() builds and sends the request through executeQuery. The user id comes from the owning
 * registry's guest flag or from the session, and the device id comes from the task's context.
 * onSuccess passes the response to onResult, which only logs it, and exceptions are also only
 * logged.
 */
package com.huawei.ott.module.base.errorcode;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.request.QueryErrorCodeRequest;
import com.huawei.ott.vpe.response.QueryErrorCodeResponse;

class QueryErrorCodeTask extends BaseAsyncTask<QueryErrorCodeResponse>
{
    private MEMService memService;
    /**
     * Registry the task reads its guest flag from; the flag is read when the query runs, not when
     * the task is built.
     */
    final TaskRegistry owner;

    final String interCode;
    final String scenarioId;

    QueryErrorCodeTask(TaskRegistry owner, Context context, String interCode, String scenarioId)
    {
        super(context);
        this.owner = owner;
        this.interCode = interCode;
        this.scenarioId = scenarioId;
    }

    @Override
    public QueryErrorCodeResponse call() throws Exception
    {
        return executeQuery();
    }

    @Override
    protected void onSuccess(QueryErrorCodeResponse result)
    {
        onResult(result);
    }

    public QueryErrorCodeResponse executeQuery()
    {
        memService = MEMService.getInstance();
        SessionService sessionService = SessionService.getInstance();
        DebugLog.info(TaskRegistry.TAG, "QueryErrorCode()-->call()");
        QueryErrorCodeRequest request = new QueryErrorCodeRequest();
        request.setInterCode(interCode);
        request.setScenarioId(scenarioId);
        // In guest mode the literal user id "Guest" is sent instead of the session's user id.
        if (owner.getGuest())
        {
            request.setUserId("Guest");
        }
        else
        {
            request.setUserId(sessionService.getSession().getUserIdValue());
        }
        request.setPhysicalDeviceId(DeviceInfo.getDeviceId(context));
        DebugLog.info(TaskRegistry.TAG, "QueryErrorCode:scenarioId: " + request.getScenarioId() + "interCode: "
                + request.getInterCode() + "userid: " + request.getUserId());
        DebugLog.info(TaskRegistry.TAG, "QueryErrorCode:deviceId: " + request.getPhysicalDeviceId());
        // A null response is returned unchanged, and the retCode log below runs only for non-null
        // responses.
        QueryErrorCodeResponse queryErrorCodeResponse = memService.queryErrorCode(request);
        if (queryErrorCodeResponse != null)

        {
            DebugLog.warn(TaskRegistry.TAG, "LoginController-->retCode=" + queryErrorCodeResponse.getRetCode());
        }
        return queryErrorCodeResponse;
    }

    /**
     * Overridable hook; this version only logs the response.
     */
    protected void onResult(QueryErrorCodeResponse response)
    {
        DebugLog.info(TaskRegistry.TAG, "QueryErrorCodeResponse()-->onSuccess()-" + response);
    }
     @Override
    protected void handleOnException(Exception e)
    {
         DebugLog.info(TaskRegistry.TAG, "QueryErrorCodeResponse()-->OnException()-");
    }
}
