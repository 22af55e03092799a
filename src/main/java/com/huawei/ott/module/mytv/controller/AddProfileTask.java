/*
 * Runs the add-profile request for AddProfileController. call builds an AddProfileRequest from the
 * profile and password and sends it through the controller's VPEService, and onSuccess passes the
 * response to handleAddResponse. Optional profile fields go on the request only when they are
 * non-null. handleOnException logs, closes the loading dialog and cancels the controller's
 * registered task.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.AddProfileRequest;
import com.huawei.ott.vpe.response.AddProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

/**
 * This task implements Base AsyncTask with type AddProfileResponse to allow asynchronous operations
 * while Add Profile is performed
 */
class AddProfileTask extends BaseAsyncTask<AddProfileResponse> {

    final AddProfileController controller;
    final Profile profile;
    final String password;

    AddProfileTask(AddProfileController controller, Context context, Profile profile, String pwd) {
        super(context);
        this.controller = controller;
        this.profile = profile;
        this.password = pwd;
    }

    @Override
    public AddProfileResponse call() throws Exception {
        return requestAddProfile();
    }

    @Override
    protected void onSuccess(AddProfileResponse result) {
        deliverResult((AddProfileResponse) result);
    }

    public AddProfileResponse requestAddProfile() {
        AddProfileRequest addProfileRequest = new AddProfileRequest();

        // The identity id is set unconditionally, while avatar, name, login name and rating below
        // are each skipped when null.
        addProfileRequest.setAddedIdentityId(profile.getId());
        if (profile.getAvatar() != null) {
            DebugLog.info("AddProfileController", "profile.getAvatar()=" + profile.getAvatar());
            addProfileRequest.setAddedLogoURL(profile.getAvatar());
            
        }
        if (profile.getName() != null) {
            DebugLog.info("AddProfileController", "profile.getName()=" + profile.getName());
            addProfileRequest.setAddedName(profile.getName());
        }

        if (profile.getLoginName() != null) {
            DebugLog.info("AddProfileController",
                    "profile.getLoginName()=" + profile.getLoginName());
            addProfileRequest.setAddedLoginName(profile.getLoginName());
        }

        if (profile.getRatingId() != null) {
            DebugLog.info("AddProfileController", "profile.getRatingId()=" + profile.getRatingId());
            addProfileRequest.setAddedLevels(profile.getRatingId());
        }

        if (String.valueOf(profile.getQuota()) != null) {
            DebugLog.info("AddProfileController", "profile.getQuota()=" + profile.getQuota());
            // The quota goes on the request as text, for example 50 becomes "50".
            addProfileRequest.setAddedQuota(String.valueOf(profile.getQuota()));
        }

        // Without a password none is set; otherwise only the encrypted form is set and the log
        // masks the value.
        if (password != null) {
            DebugLog.info("AddProfileController", "password=******");
            // The password is combined with the encryption type, user id, stored password, token
            // and cnonce that the controller read from the session, and only the result is sent.
            String encyPassword = DESUtil.getPassword(password, controller.encryptionType,
                    controller.userIdValue, controller.passWordValue, controller.encryptToken, controller.cnonce);
            addProfileRequest.setAddedPassword(encyPassword);
        }

        AddProfileResponse addProfileResponse = controller.vpeService.addProfile(addProfileRequest);
        return addProfileResponse;
    }

    protected void deliverResult(AddProfileResponse response) {
        controller.handleAddResponse(response);
    }

    @Override
    protected void handleOnException(Exception ex) {
        DebugLog.error("AddProfileController", ex);
        // This method makes no listener call; it only closes the loading dialog and cancels the
        // task registered under the controller's id.
        LoadingDialog.dismissLoading();
        controller.cancelTask(controller.requestType);
    }
}
