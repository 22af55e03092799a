/*
 * Builds and sends a profile modification request for a ProfileController, then passes the
 * response to the controller's handleModifyResponse. requestModifyProfile copies the profile's id
 * and name and adds each optional field only when it has a value. These optional fields are the
 * login name (only for one login type), the avatar, an encoded password derived from oldPin and
 * the controller's session values, the rating id, quota, default user, device id and a non-zero
 * language. Exceptions go to the callback's onProfileException.
 */
package com.huawei.ott.module.mytv.controller;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.request.ModifyProfileRequest;
import com.huawei.ott.vpe.response.ModifyProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

class ModifyProfileTask extends BaseAsyncTask
{
    ModifyProfileTask(ProfileController controller, Context context, Profile profile, String oldPin,
                      String defaultUser, String deviceId)
    {
        super(context);
        this.controller = controller;
        this.profile = profile;
        this.oldPin = oldPin;
        this.defaultUser = defaultUser;
        this.deviceId = deviceId;
    }

    final ProfileController controller;

    final Profile profile;

    final String oldPin;

    final String defaultUser;

    final String deviceId;

    @Override
    public Object call() throws Exception
    {
        return requestModifyProfile();
    }

    @Override
    protected void onSuccess(Object result)
    {
        deliverModifyResult((ModifyProfileResponse)(result));

    }

    public ModifyProfileResponse requestModifyProfile()
    {
        ModifyProfileRequest request = new ModifyProfileRequest();
        request.setModifiedId(profile.getId());
        request.setModifiedName(profile.getName());

        // The login name is sent only when the configured login type equals
        // ConfigActiviy.KEY_PROFILE; for any other login type the request carries no login name.
        int type = ConfigUtil.getConfig(SessionService.getAppContext()).getLoginType();

        if (type == ConfigActiviy.KEY_PROFILE)
        {
            request.setModifiedLoginName(profile.getLoginName());
        }

        String avatar = profile.getAvatar();
        if (!TextUtils.isEmpty(avatar))
        {
            request.setModifiedLogourl(avatar);
        }

        // The password field is filled only when oldPin is non-empty. DESUtil.getPassword combines
        // it with the encryption type, user id, password, token and cnonce that ProfileController
        // read from the session in its constructor, so these are the values current when the
        // controller was created.
        if (!TextUtils.isEmpty(oldPin))
        {
            request.setModifiedPassword(DESUtil.getPassword(oldPin,
                    controller.encryptionType,
                    controller.userId,
                    controller.password,
                    controller.encryptToken,
                    controller.cnonce));
        }

        String ratingId = profile.getRatingId();
        if (!TextUtils.isEmpty(ratingId))
        {
            request.setModifiedLevels(ratingId);
        }

        String quota = profile.getQuota();
        if (!TextUtils.isEmpty(quota))
        {
            request.setModifiedQuota(quota);
        }

        if (!TextUtils.isEmpty(defaultUser))
        {
            request.setDefaultUser(defaultUser);
        }

        if (!TextUtils.isEmpty(deviceId))
        {
            request.setDeviceId(deviceId);
        }

        // Language is an int and 0 is skipped; for example, a value of 2 is sent as the string
        // "2".
        if (profile.getLang() != 0)
        {
            request.setModifiedLang(String.valueOf(profile.getLang()));
        }
        return controller.vpeService.modifyProfile(request);        
    }

    protected void deliverModifyResult(ModifyProfileResponse response)
    {
        controller.handleModifyResponse(response);
    }

    @Override
    protected void handleOnException(Exception e)
    {

        controller.callback.onProfileException(e);
        DebugLog.error("ModifyProfileController", e);
    }

}
