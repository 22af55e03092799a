/*
 * Deletes a profile by id through a ProfileController's service and reports to its
 * ProfileCallback. requestDeleteProfile sends a request carrying only the profile id.
 * deliverDeleteResult treats a return code of "0" as success and a null response as a failure with
 * an empty ErrorMessage and no response. Any other code is a failure, reported with the message
 * ErrorCode.findError gives for the member type and code.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.DelProfileRequest;
import com.huawei.ott.vpe.response.DelProfileResponse;

class DeleteProfileTask extends BaseAsyncTask
{
    DeleteProfileTask(ProfileController controller,Context context, String profileId)
    {
        super(context);
        this.controller = controller;
        this.profileId = profileId;
    }

    final ProfileController controller;

    final String profileId;

    @Override
    public Object call() throws Exception
    {
        return requestDeleteProfile();
    }

    @Override
    protected void onSuccess(Object result)
    {
        deliverDeleteResult((DelProfileResponse)(result));
    }

    public DelProfileResponse requestDeleteProfile()
    {
        DelProfileRequest request = new DelProfileRequest();
        // profileId is set as given, with no emptiness check.
        request.setId(profileId);
        return controller.vpeService.delProfile(request);
    }

    protected void deliverDeleteResult(DelProfileResponse response)
    {
        // delProfile can return null, which is reported as a failed delete.
        if (null == response)
        {
            controller.callback.onDeleteProfileFailed(new ErrorMessage(), null);
            return;
        }
        String retCode = response.getRetCode();
        // Success is decided only by the literal return code "0".
        if (retCode.equals("0"))
        {
            controller.callback.onDeleteProfileSuccess(retCode);
        }
        else
        {
            // The raw response goes to the callback along with the looked-up message, so the
            // caller can still read its other fields.
            controller.queryErrorCode(response.getRetCode(),response.getMemType());            
            controller.callback.onDeleteProfileFailed(ErrorCode.findError("VSP", response.getMemType(), response.getRetCode()),
                                                        response);
        }        
    }
    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.error("ModifyProfileController", e);
        // This cancels the controller's shared requestId, which is the id this task was registered
        // under; the callback is then told that the delete failed.
        controller.cancelTask(controller.requestId);
        controller.callback.onDeleteProfileFailed(new ErrorMessage(), null);
    }

}
