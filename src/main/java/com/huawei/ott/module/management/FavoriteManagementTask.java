/*
 * Performs one favorite change on a worker thread and routes the outcome back through its
 * controller. call builds and sends the request. The base task then hands the response to
 * onSuccess, or a thrown exception to handleOnException. A successful response notifies the
 * callback and then broadcasts a refresh. A failure looks up an error message and reports it
 * together with the raw response.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.FavoriteManagementRequest;
import com.huawei.ott.vpe.response.FavoriteManagementResponse;

class FavoriteManagementTask extends BaseAsyncTask
{
    final FavoriteController controller;

    final String action;

    final String contentId;

    final String contentType;

    final int autoCover;

    FavoriteManagementTask(FavoriteController controller, Context context, String action, String contentId,
        String contentType, int autoCover)
    {
        super(context);
        this.controller = controller;
        this.action = action;
        this.contentId = contentId;
        this.contentType = contentType;
        this.autoCover = autoCover;
    }

    @Override
    public Object call() throws Exception
    {
        return requestManagement();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleResult((FavoriteManagementResponse) result);
    }

    /**
     * Submit a request to the server to do the favorite management.
     */
    public FavoriteManagementResponse requestManagement()
    {
        FavoriteManagementRequest request = new FavoriteManagementRequest();
        request.setAction(action);
        // An empty id or type leaves that field unset in the request.
        if (!contentId.isEmpty())
        {
            request.setContentId(contentId);
        }

        if (!contentType.isEmpty())
        {
            request.setFavoriteContentType(contentType);
        }

        // Auto-cover is sent only for the ADD action; for example, autoCover 1 becomes the string
        // "1".
        if ("ADD".equals(action))
        {
            request.setAutoCover(String.valueOf(autoCover));
        }

        return controller.service.manageFavorite(request);
    }

    protected void handleResult(FavoriteManagementResponse response)
    {

        if (response != null && response.isSuccess())
        {
            DebugLog.debug("FavoriteController", "favoriteManagement " + action + " success");

            // The callback hears of the success before the refresh broadcast goes out.
            controller.callback.onManagementSuccess();
            controller.notifyRefresh(action, contentId, contentType);
        }
        else
        {
            // A null response skips the error-code lookup and yields a default ErrorMessage.
            // Otherwise the message is found from the response's mem type and error code under the
            // "VSP" key.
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
            DebugLog.debug("FavoriteController", "favoriteManagement fail, errorMessage=" + errorMessage.getMessage());

            controller.callback.onManagementError(errorMessage, response);
        }
    }

    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.error("FavoriteController", e);
        // Exceptions are reported with a fixed task id of -1.
        controller.callback.onException(-1);
    }
}
