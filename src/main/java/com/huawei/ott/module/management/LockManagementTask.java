/*
 * Sends one lock-management request off the main thread and turns the response into callback
 * events. call builds the request from the stored fields. The base task then passes the response
 * to onSuccess, or an exception to handleOnException. On success the task informs the callback and
 * broadcasts a refresh through the controller. On failure it hands the error code to the
 * controller and then resolves an error message.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.LockManagementRequest;
import com.huawei.ott.vpe.response.LockManagementResponse;

class LockManagementTask extends BaseAsyncTask
{
    final LockController controller;

    final String action;

    final String contentId;

    final String contentType;

    final String profileId;

    final int adminLockType;

    LockManagementTask(LockController controller, Context context, String action, String contentId,
        String contentType, String profileId, int adminLockType)
    {
        super(context);
        this.controller = controller;
        this.action = action;
        this.contentId = contentId;
        this.contentType = contentType;
        this.profileId = profileId;
        this.adminLockType = adminLockType;
    }

    @Override
    public Object call() throws Exception
    {
        return requestLock();
    }

    @Override
    protected void onSuccess(Object response)
    {
        handleLockResult((LockManagementResponse) response);
    }

    public LockManagementResponse requestLock()
    {
        LockManagementRequest request = new LockManagementRequest();
        // Every field is set whether empty or not. adminLockType is sent as text, so 2 becomes
        // "2".
        request.setAction(action);
        request.setContentId(contentId);
        request.setContentType(contentType);

        request.setProfileId(profileId);
        request.setAdminLockType(String.valueOf(adminLockType));

        return controller.service.lockManagement(request);
    }

    protected void handleLockResult(LockManagementResponse response)
    {

        if (response != null && response.isSuccess())
        {
            DebugLog.debug("LockController", "lockManagement " + action + " success");

            // The callback runs before the refresh broadcast.
            controller.callback.onLockSuccess();
            controller.notifyRefresh(action, contentId);
        }
        else
        {
            // With no response, only a default ErrorMessage is built. With a response, the
            // controller records the code and the message is looked up by mem type and error code
            // under the "VSP" key.
            if (response != null)
            {
                controller.queryErrorCode(response.getErrorCode(), response.getMemType());
            }

            ErrorMessage errorMessage;
            if (response == null)
                errorMessage = new ErrorMessage();
            else
                errorMessage = ErrorCode.findError("VSP", response.getMemType(),
                    response.getErrorCode());
            DebugLog.debug("LockController", "lockManagement " + action + " fail, errorMessage="
                + errorMessage.getMessage());

            controller.callback.onLockError(errorMessage, response);
        }
    }

    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.error("LockController", e);
        // Exceptions always report task id -1.
        controller.callback.onLockException(-1);
    }
}
