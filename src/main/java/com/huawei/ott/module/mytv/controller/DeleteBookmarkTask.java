/*
 * Deletes one bookmark through a HistoryController's service and reports the outcome through that
 * controller's HistoryCallback. call runs requestDeleteBookmark, which builds the request and
 * returns the response, possibly null, and onSuccess hands that response to deliverDeleteResult. A
 * null response goes to onBookmarkError with code 0, a successful response to onBookmarkDeleted,
 * and any other response to onBookmarkDeleteFailed. handleOnException reports the exception
 * message to onBookmarkError, also with code 0.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.DeleteBookmarkRequest;
import com.huawei.ott.vpe.response.DeleteBookmarkResponse;

class DeleteBookmarkTask extends BaseAsyncTask
{
    DeleteBookmarkTask(HistoryController controller,Context context,String type,String id)
    {
        super(context);     
        this.controller = controller;
        this.type = type;
        this.id = id;
    }

    final HistoryController controller;
    
    final String type;
    
    final String id;
            
    @Override
    public Object call() throws Exception
    {
        return requestDeleteBookmark();
    }

    @Override
    protected void onSuccess(Object result)
    {
        deliverDeleteResult((DeleteBookmarkResponse)result);
    }
    
    public DeleteBookmarkResponse requestDeleteBookmark()
    {
        DebugLog.debug("[MyTV]HistoryController", "Call FE interface [DeleteBookmark].");
        DeleteBookmarkRequest request = new DeleteBookmarkRequest();
        // Type and id are each set only when non-empty, so a null or empty value leaves that
        // request field unset.
        if (!TextUtils.isEmpty(type))
        {
            request.setType(type);
        }
        
        if (!TextUtils.isEmpty(id))
        {
            request.setId(id);
        }
        DeleteBookmarkResponse response = controller.vpeService.deleteBookmark(request);
        if (null == response)
        {
            DebugLog.error("[MyTV]HistoryController", "The response of interface [DeleteBookmark] is null.");
        }
        return response;
    }
    
    protected void deliverDeleteResult(DeleteBookmarkResponse response)
    {
        // requestDeleteBookmark can return null, which is reported as an error.
        if (null == response)
        {
            controller.callback.onBookmarkError("The response of interface [DeleteBookmark] is null.", 0);
            return;
        }
        DebugLog.debug("[MyTV]HistoryController", "FE interface [DeleteBookmark] respond."
                       + "Details are as followed:>>>\n"
                       + "Return Code    : " + response.getRetCode() + "\n" + "Return Message : "
                       + response.getRetMsg());
        if (response.isSuccess())
        {

            controller.callback.onBookmarkDeleted();
        }
        else
        {
            // On failure, the return code and member type are first passed to the controller's
            // queryErrorCode. The same pair is then looked up with ErrorCode.findError under "VSP"
            // to build the ErrorMessage, which is given to the callback along with the raw
            // response.
            controller.queryErrorCode(response.getRetCode(),response.getMemType());
            controller.callback.onBookmarkDeleteFailed(ErrorCode.findError("VSP", response.getMemType(), response.getRetCode()),
                                             response);
        }
    }
    
    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.error("[MyTV]HistoryController", "FE interface [DeleteBookmark] respond exception. Detail message is as followed:>>>\n"
                + e.getMessage());
        
        // The exception message may be null and is passed as it is, always with error code 0.
        controller.callback.onBookmarkError(e.getMessage(),0);
        DebugLog.error("[MyTV]HistoryController", e);
    }

}
