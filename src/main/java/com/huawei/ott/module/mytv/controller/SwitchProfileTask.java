/*
 * Builds and sends the switch-profile request for SwitchProfileController and hands the response
 * back to handleSwitchResponse along with the profile it was created for. The request carries the
 * profile id and the PIN encrypted with the session values the controller read at construction. It
 * also carries an optional set-as-default flag with the device id and a numeric language id
 * matched from the session's custom config. An exception is logged and reported as
 * onSwitchFailed(2), and the controller's switch task id is cancelled.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.vpe.cache.SettingLanguageUtil;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.request.SwitchProfileRequest;
import com.huawei.ott.vpe.response.SwitchProfileResponse;
import com.huawei.ott.vpe.vpenode.Language;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

/**
 * This task implements Base Asynctask with type SwitchProfileResponse to allow asynchronous
 * operations while Profile Switching is performed
 */
class SwitchProfileTask extends BaseAsyncTask<SwitchProfileResponse> {
    final SwitchProfileController controller;
    final String setAsDefaultFlag;
    final Profile profile;
    final String profilePin;

    SwitchProfileTask(SwitchProfileController controller, Context context, String setAsDefaultFlag,
            Profile profile, String profilePin) {
        super(context);
        this.controller = controller;
        this.setAsDefaultFlag = setAsDefaultFlag;
        this.profile = profile;
        this.profilePin = profilePin;
    }

    @Override
    public SwitchProfileResponse call() throws Exception {

        return requestSwitchProfile();
    }

    @Override
    protected void onSuccess(SwitchProfileResponse result) {

        deliverResult((SwitchProfileResponse) result);
    }

    /**
     * It sends a Switch Profile request to VPE server, and get Switch Profile Response.
     * 
     * @return Switch Profile Response.
     */
    public SwitchProfileResponse requestSwitchProfile() {
        // The controller's flag is set before the request so handleSwitchResponse knows whether to
        // store the default profile id; only the string "1" makes it true.
        controller.setAsDefault = "1".equals(this.setAsDefaultFlag);
        String id = profile.getId();
        // The PIN is encrypted with the same session values that AddProfileTask uses for profile
        // passwords.
        String encyPassword = DESUtil.getPassword(profilePin, controller.encryptionType,
                controller.userIdValue, controller.passWordValue, controller.encryptToken, controller.cnonce);

        SwitchProfileRequest request = new SwitchProfileRequest();
        request.setId(id);
        request.setPassword(encyPassword);
        // The flag and device id are added only when the requested flag differs from what
        // profile.isDefault() returns; setAsDefaultFlag must not be null, since equals is called
        // on it.
        if (!this.setAsDefaultFlag.equals(profile.isDefault())) {
            request.setAsDefaultProfile(setAsDefaultFlag);
            request.setDeceiveId(SessionService.getInstance().getSession()
                    .getDeviceId());
        }
        //set current preference language Id
        String language = SettingLanguageUtil.getLanguage();
        List<Language> languages = controller.sessionService.getSession().getCustomConfig()
                .getLanguageList();
        
        // language id 1 is used when no matching language has a numeric id
        int idTmp = 1;
        // Only the first language whose name equals the current setting is considered, because the
        // loop breaks after it whether or not its id was usable. For example, a matching id "3"
        // sends "3", a matching id "" or "en" keeps 1, and no match at all also sends 1.
        for (Language ln : languages) {
            if (!language.equals(ln.getName())) {
                continue;
            }
            // A digits-only id too large for an int, such as "99999999999", still makes parseInt
            // throw; the error is logged and the default 1 is kept.
            try {
                if (!TextUtils.isEmpty(ln.getId()) && TextUtils.isDigitsOnly(ln.getId())){
                    idTmp = Integer.parseInt(ln.getId());
                }
            } catch (NumberFormatException e) {
                DebugLog.error("ProfileController", e);
            }
            break;
        }
        request.setLang(String.valueOf(idTmp));
        SwitchProfileResponse response = controller.vpeService.switchProfile(request);
        return response;
    }

    protected void deliverResult(SwitchProfileResponse response) {

        // The profile captured at construction is passed so the controller stores exactly the
        // profile this request was made for.
        controller.handleSwitchResponse(response, profile);
    }

    @Override
    protected void handleOnException(Exception ex) {
        DebugLog.error("ProfileController", ex);
        // The same code 2 is used as when the controller receives a null response.
        controller.listener.onSwitchFailed(2);
        controller.cancelTask(controller.requestType);
    }
}
