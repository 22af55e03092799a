/*
 * Switches the session to a chosen profile. switchProfile stores the PIN and runs a
 * SwitchProfileTask, which sets setAsDefault on this controller before sending its request, and
 * handleSwitchResponse later reads that flag. On a "0" return code the profile, its id, the PIN
 * and the in-session flag are written to the shared Session and committed. The listener is then
 * told, a CustomizedService is started and a currency-rate fetch runs under a fresh task id. A
 * null response becomes onSwitchFailed(2), and any other code becomes an error message for
 * onSwitchError.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;
import android.content.Intent;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.service.CustomizedService;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetCurrencyInfoResponse;
import com.huawei.ott.vpe.response.SwitchProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

/**
 * Controller will be called by UI component to perform Switching to a new Session
 * on profile selected
 */
public class SwitchProfileController extends TaskRegistry {
    protected Context context = null;
    protected SwitchProfileListener listener = null;
    protected VPEService vpeService = null;
    /**
     * This field and the credential fields below are read from the session once, in the
     * constructor, and SwitchProfileTask uses them to encrypt the PIN.
     */
    protected String encryptionType = null;
    protected String encryptToken = null;
    protected String cnonce = null;
    String userIdValue = null;
    /**
     * Held from switchProfile until a successful response stores it in the session; a second
     * switchProfile call before the first response arrives overwrites it.
     */
    private String profilePin = null;
    String passWordValue = null;
    int requestType;
    SessionService sessionService = null;
    /**
     * Set by SwitchProfileTask from its flag string (true only for "1") and read here when storing
     * the default profile id.
     */
    boolean setAsDefault = false;

    public SwitchProfileController(Context ctx, SwitchProfileListener listener) {
        this.listener = listener;
        this.context = ctx;
        // Every switchProfile call registers under this one id, while fetchCurrencyRate takes a
        // new id each time.
        this.requestType = this.nextTaskId();
        vpeService = VPEService.getInstance();
        sessionService = SessionService.getInstance();
        Session session = sessionService.getSession();
        encryptionType = session.getEncryptionType();
        encryptToken = session.getEncryptToken();
        cnonce = session.getCnonce();
        userIdValue = session.getUserIdValue();
        passWordValue = session.getPassWordValue();
    }

    /**
     * This method initiates the profile switching
     * 
     * @param profile
     */
    public void switchProfile(Profile profile, String profilePin, String setAsDefault) {
        this.profilePin = profilePin;
        BaseAsyncTask<SwitchProfileResponse> switchProfileTask = new SwitchProfileTask(this, context,
                setAsDefault, profile, profilePin);
        this.registerTask(requestType, switchProfileTask);
        switchProfileTask.execute();
    }

    void handleSwitchResponse(SwitchProfileResponse response, Profile profile) {
        if (response == null) {
            listener.onSwitchFailed(2);
        } else if ("0".equals(response.getRetCode())) {
            // With a null profile the session is left unchanged, but the listener still gets
            // success and the follow-up service and currency fetch still start.
            if (profile != null) {
                if (setAsDefault) {
                    // The default profile id changes only when the task saw "1" as its flag.
                    sessionService.getSession().setDefaultProfileId(profile.getId());
                }
                sessionService.getSession().setProfileId(profile.getId());
                sessionService.getSession().setProfile(profile);
                sessionService.getSession().setInSession(true);
                sessionService.getSession().setProfilePIN(this.profilePin);
                sessionService.commitSession();
            }
            listener.onSwitchSuccess(0);

            // The service start and currency fetch run only after the listener has been told of
            // success.
            this.startCustomizedService();
            this.fetchCurrencyRate();

        } else {
            queryErrorCode(response.getRetCode(), response.getMemType());
            ErrorMessage errorMessage = ErrorCode.findError("VSP", response.getMemType(),
                    response.getRetCode());
            listener.onSwitchError(errorMessage, response);
        }
    }

    private void startCustomizedService() {
        Intent intent = new Intent();
        intent.setClass(context, CustomizedService.class);
        context.startService(intent);
    }

    /**
     * This method will fetch the current rate info and save it into session
     */
    public void fetchCurrencyRate() {
        DebugLog.debug("ProfileController", "[getCurrentRate]");
        // A separate id keeps the currency task apart from the switch task's requestType, and
        // FetchCurrencyRateTask cancels this id if it fails.
        int requestType = nextTaskId();
        BaseAsyncTask<GetCurrencyInfoResponse> currencyInfoTask = new FetchCurrencyRateTask(
                this, context, requestType);
        this.registerTask(requestType, currencyInfoTask);
        currencyInfoTask.execute();
    }
}
