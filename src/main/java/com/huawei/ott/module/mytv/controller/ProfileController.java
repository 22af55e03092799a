/*
 * Modifies and deletes profiles by starting ModifyProfileTask and DeleteProfileTask, which read
 * this controller's service, callback and session-derived fields directly. The constructor copies
 * the encryption type, token, cnonce, user id and password from the current session for later
 * password encoding. A modify records the given oldPin. Only a response with return code "0"
 * writes that PIN into the session, commits the session and reports success.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.DelProfileResponse;
import com.huawei.ott.vpe.response.ModifyProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

public class ProfileController extends TaskRegistry
{
    
    VPEService vpeService;

    private Context context;

    ProfileCallback callback;

    protected String encryptionType = null;

    protected String encryptToken = null;

    protected String cnonce = null;

    private String profilePin = null;

    String userId = null;

    String password = null;
    
    /**
     * Taken once in the constructor and reused for every deleteProfile call. DeleteProfileTask
     * cancels this id when its request throws.
     */
    int requestId;

    private SessionService sessionService;

    public ProfileController(Context context, ProfileCallback callback)
    {
        this.context = context;
        this.callback = callback;
        this.vpeService = VPEService.getInstance();
        
        requestId = nextTaskId();
        
        sessionService = SessionService.getInstance();
        Session session = sessionService.getSession();
        encryptionType = session.getEncryptionType();
        encryptToken = session.getEncryptToken();
        cnonce = session.getCnonce();
        userId = session.getUserIdValue();
        password = session.getPassWordValue();
    }

    public int modifyProfile(Profile profile, String oldPin, String defaultUser, String deviceId)
    {
        // Each modify gets a fresh id that shadows the field, and that id is returned so the
        // caller can tell requests apart.
        int requestId = nextTaskId();
        // Stored on the controller, not on the task, so if two modifies overlap, the later oldPin
        // is the one a success writes into the session.
        this.profilePin = oldPin;
        
        BaseAsyncTask<ModifyProfileResponse> task =
                new ModifyProfileTask(this,context,profile, oldPin, defaultUser, deviceId);
        registerTask(requestId, task);
        
        task.execute();
        return requestId;
    }
    
    void handleModifyResponse(ModifyProfileResponse response)
    {       
        if (null == response)
        {
            // A null response returns without any callback.
            return;
        }
        String retCode = response.getRetCode();
        if (retCode.equals("0"))
        {
            SessionService sessionService = SessionService.getInstance();
            Session session = sessionService.getSession();
            session.setProfilePIN(profilePin);
            sessionService.commitSession();
            callback.onModifyProfileSuccess(retCode);
        }
        else
        {
            queryErrorCode(response.getRetCode(),response.getMemType());
            callback.onModifyProfileFailed(ErrorCode.findError("VSP", response.getMemType(), response.getRetCode()),
                                             response);
        }        
    }
    
    public void deleteProfile(String profileId)
    {
        BaseAsyncTask<DelProfileResponse> task = new DeleteProfileTask(this,context, profileId);
        registerTask(requestId, task);
        task.execute();
    }

}
