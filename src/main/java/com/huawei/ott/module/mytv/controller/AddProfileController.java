/*
 * Sends an add-profile request on a background task and routes the server's answer back to a UI
 * listener. The constructor reads the encryption settings and credentials from the current session
 * once, and AddProfileTask later reads these fields to encrypt the new profile's password.
 * addProfile registers its task under the one id taken in the constructor. The task hands the
 * response to handleAddResponse, which reports a "0" return code as success and anything else as a
 * failure carrying an error message.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.AddProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

/**
 * Controller will be called by UI component to add Profiles
 */
public class AddProfileController extends TaskRegistry {
    private Context context;
    int requestType;
    VPEService vpeService;
    private AddProfileListener listener;
    private SessionService sessionService;
    protected String encryptionType = null;
    protected String encryptToken = null;
    protected String cnonce = null;
    String userIdValue = null;
    String passWordValue = null;
    private Session session;

    public AddProfileController(Context ctx, AddProfileListener listener) {
        this.context = ctx;
        this.listener = listener;
        vpeService = VPEService.getInstance();
        // One id is taken per controller, and every addProfile call on it registers its task under
        // this same id.
        requestType = this.nextTaskId();
        sessionService = SessionService.getInstance();
        session = sessionService.getSession();
        // These session values are read only here, so a later change to the session is not seen by
        // addProfile calls on an existing controller.
        encryptionType = session.getEncryptionType();
        encryptToken = session.getEncryptToken();
        userIdValue = session.getUserIdValue();
        cnonce = session.getCnonce();
        passWordValue = session.getPassWordValue();
    }

    /**
     * This method will be called by the Profile UI component
     * 
     * @param profile the profile to add
     * @param pwd the password of the profile
     */

    public void addProfile(Profile profile, String pwd) {
        BaseAsyncTask<AddProfileResponse> addProfileTask = new AddProfileTask(this, context, profile,
                pwd);
        this.registerTask(requestType, addProfileTask);
        addProfileTask.execute();

    }

    void handleAddResponse(AddProfileResponse response) {
        // A null response produces no listener callback at all.
        if (response != null) {
            String retCode = response.getRetCode();
            DebugLog.info("AddProfileController", "ret=" + retCode);
            // getRetCode must not return null here, since equals is called on it.
            if (retCode.equals("0")) {
                listener.onAddProfileSuccess(retCode);
            }else{
                this.queryErrorCode(response.getRetCode(), response.getMemType());
                // The message is looked up under the "VSP" domain from the response's member type
                // and return code.
                ErrorMessage errorMessage = ErrorCode.findError("VSP", response.getMemType(),
                        response.getRetCode());
                listener.onAddProfileFailed(errorMessage, response);
            }
        } 
    }
}
