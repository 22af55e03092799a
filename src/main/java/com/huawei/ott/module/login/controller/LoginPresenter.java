/*
 * Drives the login chain. login or guestLogin starts a LoginTask, and its response reaches
 * onLoginSuccess through onTaskReturn. For a named user that step builds an authenticator, then it
 * starts an AuthenticateTask under the same task id. A successful authenticate response is saved
 * to the session, and a CustomizeConfigTask follows under a new id. The tasks read and write this
 * presenter's package fields directly, such as the credentials, the guest flag and the error
 * fields, and they report outcomes through the AuthenticationListener. Task ids come from
 * TaskRegistry, and every task is registered before it is executed.
 */
package com.huawei.ott.module.login.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.composite.player.bean.PlayerParameter;
import com.huawei.ott.composite.player.bean.PlayerParameter.Name;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.catalog.service.VodService;
import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.module.service.CustomizedService;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.ClassSetor;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.config.AppConfig;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.HTTPUtils;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.AuthenticateResponse;
import com.huawei.ott.vpe.response.GetCustomizeConfigResponse;
import com.huawei.ott.vpe.response.LoginResponse;
import com.huawei.ott.vpe.response.LogoutResponse;
import com.huawei.ott.vpe.vpenode.CAInfo;
import com.huawei.ott.vpe.vpenode.Configuration;
import com.huawei.ott.vpe.vpenode.CustomConfig;
import com.huawei.ott.vpe.vpenode.ISOCode;
import com.huawei.ott.vpe.vpenode.Language;
import com.huawei.ott.vpe.vpenode.NamedParameter;
import com.huawei.ott.vpe.vpenode.Profile;
import com.huawei.ott.vpe.vpenode.Rating;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LoginPresenter extends TaskRegistry implements LoginContract {
    protected AuthenticationListener listener = null;
    protected Context context = null;

    /**
     * username and password are kept from login() for the later steps. authenticator,
     * encryptionType and encryptToken are set only by onLoginSuccess, for non-guest logins.
     */
    protected String username = null;
    protected String password = null;
    protected String errorType = null;
    protected String retCode = null;
    protected String authenticator = null;

    protected String encryptionType = null;
    protected String encryptToken = null;
    protected String terminalType;

    protected VPEService vpeService = null;
    SessionService sessionService = null;;
    /**
     * Set by login or guestLogin. It decides whether an authenticator is built and whether
     * AuthenticateTask sends credentials.
     */
    boolean guest = false;
    /**
     * Set only on successful authentication, then handed to the listener by CustomizeConfigTask.
     */
    AuthenticateResponse authenticateResponse = null;
    /**
     * Filled by AuthenticateTask on a failed response and passed to onAuthenticateFailed.
     */
    ErrorMessage errorMessage = null;

    private static final String TAG = "LoginController";

    public LoginPresenter(Context ctx, AuthenticationListener listener) {
        this.listener = listener;
        context = ctx;
        vpeService = VPEService.getInstance();
        sessionService = SessionService.getInstance();
        // Computed once here, stored on the session and sent in every authenticate request from
        // this presenter.
        terminalType = DeviceInfo.isPad() ? "AndroidPad" : "AndroidPhone";
        sessionService.getSession().setTerminalType(terminalType);
    }

    protected void onTaskReturn(int reqFlag, int taskId, Object obj) {
        DebugLog.info(TAG, "what = " + reqFlag + "|taskId = " + taskId);
        // Only login (80001001) and authenticate (80001004) are handled, and the customize config
        // flag 80001003 falls to default. Each cast matches the type that the task sending that
        // flag passes.
        switch (reqFlag) {
            case 80001001:
                onLoginSuccess(taskId, (LoginResponse) obj);
                break;
            case 80001004:
                onAuthenticate(taskId, (AuthenticateResponse) obj);
                break;
            default:
                DebugLog.info(TAG, "handlOnTaskReturn, not processed");
                break;
        }

    }

    /**
     * Returns the id of the whole chain. The same id is later used for the authenticate task,
     * while customize config gets a new one.
     */
    public int login(String username, String password) {
        guest = false;
        this.username = username;
        setGuest(guest);
        this.password = password;
        int taskId = nextTaskId();
        doLogin(taskId);
        return taskId;
    }

    /**
     * Guest login goes through the same chain but skips authenticator generation and sends no
     * credentials when authenticating.
     */
    public int guestLogin() {
        guest = true;
        setGuest(guest);
        int taskId = nextTaskId();
        doLogin(taskId);
        return taskId;
    }

    /**
     * The logout task is registered under a fresh id; LogoutTask itself holds no id.
     */
    public void logout() {
        BaseAsyncTask<LogoutResponse> task = new LogoutTask(this,context);
        registerTask(nextTaskId(), task);
        task.execute();
    }


    protected void doLogin(int taskId) {
        BaseAsyncTask<LoginResponse> task = new LoginTask(this,context,taskId);
        // The task is registered before execute, so the registry already holds it while it runs.
        registerTask(taskId, task);
        task.execute();
    }


    protected void authenticate(int taskId) {
        DebugLog.debug(TAG, "authenticate|taskId = " + taskId);
        BaseAsyncTask<AuthenticateResponse> task = new AuthenticateTask(this,context,taskId);
        registerTask(taskId, task);
        task.execute();
    }

    protected void onAuthenticate(int taskId, AuthenticateResponse response) {
        DebugLog.info("onAuthenticate", "onAuthenticate-response-" + response);
        DebugLog.info(TAG, "[onAuthenticate] errorNode = " + errorMessage);
        // With no response, errorMessage is passed as AuthenticateTask left it, together with a
        // null response.
        if (response == null) {
            DebugLog.info(TAG, "[onAuthenticate] response = null");
            listener.onAuthenticateFailed(errorMessage, null);
        } else {
            DebugLog.info(TAG, "[onAuthenticate] response.isSuccess() = " + response.isSuccess());
            if (response.isSuccess()) {

                authenticateResponse = response;
                saveAuthenticateResponseData(response);
                AppConfig config = ConfigUtil.getConfig(SessionService.getAppContext());
                // VOD data and the customized service start for guests, when the config login type
                // is KEY_PROFILE, or when the server gave a default profile id. For example, a
                // named user with an empty default profile id and another login type skips both.
                if (guest || (ConfigActiviy.KEY_PROFILE == config.getLoginType()) || !TextUtils.isEmpty(response.getDefaultProfileId())) {
                    requestVodData();
                    startCustomizedService();
                }
                // Named users who have a profile id also switch profile; guests never do.
                if (!guest && !TextUtils.isEmpty(response.getProfileId())) {
                    new ProfileSwitcher(OTTApplication.getInstance()).switchProfile();
                }
                // Every successful authentication ends by loading the customize config, whatever
                // the branches above did.
                getCustomizeConfig();
            } else {
                listener.onAuthenticateFailed(errorMessage, response);
            }
        }
    }

    private void requestVodData() {
        VodService.getInstance().requestCategoryTree(null);
        VodService.getInstance().requestVodFilter();
    }





    protected void onLoginSuccess(int taskId, LoginResponse response) {
        // response to the successful response of login request

        DebugLog.info(TAG, "onLoginSuccess---->response=" + response);
        // Login counts as failed when there is no response, or when neither the EPG URL nor the
        // HTTPS EPG URL is set; authentication is then not started.
        if ((response == null)
                || (TextUtils.isEmpty(response.getEpgURL()) && TextUtils
                .isEmpty(response.getEpgHTTPSURL()))) {

            // failed to login
            listener.onLoginFailed(null);
            return;
        } else {

            // Guests go straight to authenticate without an authenticator.
            if (!guest) {
                encryptionType = response.getEncryptionType();
                encryptToken = response.getEncryptToken();

                String userIp = HTTPUtils.getIPAddress(true);// 获取终端ip
                String userMac = DeviceInfo.getDeviceId(context);// 设备id
                try {

                    // The fields are joined with '$' in the order token, username, device id, IP,
                    // device id; this string is used only by the generateAuthenticator path.
                    String appendixAuthenctor = "$" + encryptToken + "$" + username + "$" + userMac
                            + "$" + userIp + "$" + userMac;

                    DebugLog.debug(TAG, "encryptionType=" + encryptionType + " isNew3DES="
                            + ConfigUtil.getConfig(OTTApplication.getInstance().getApplicationContext()).isNew3DES());

                    // The app config picks which DESUtil method builds the authenticator from the
                    // token, username, device id, IP and password.
                    if (ConfigUtil.getConfig(OTTApplication.getInstance().getApplicationContext()).isNew3DES()) {
                        DebugLog.debug(TAG, "DESUtil.generateNewAuthenticator");
                        authenticator = DESUtil.generateNewAuthenticator(encryptionType, encryptToken,
                                username, userMac, userIp, password);
                    } else {
                        DebugLog.debug(TAG, "DESUtil.generateAuthenticator");
                        authenticator = DESUtil.generateAuthenticator(encryptionType,
                                appendixAuthenctor, password);
                    }

                    // Credentials are stored on the session only when an authenticator came out;
                    // an empty one still goes on to authenticate.
                    if (!TextUtils.isEmpty(authenticator)) {
                        sessionService.getSession().setPassWordValue(password);
                        sessionService.getSession().setUserIdValue(username);
                        sessionService.commitSession();
                    }

                } catch (NoSuchAlgorithmException e) {
                    // All three security exceptions end the same way: the listener is told login
                    // failed and authentication is not started.
                    DebugLog.error(TAG, e);
                    listener.onLoginFailed(null);
                    return;
                } catch (InvalidKeySpecException e) {
                    DebugLog.error(TAG, e);
                    listener.onLoginFailed(null);
                    return;
                } catch (GeneralSecurityException e) {
                    DebugLog.error(TAG, e);
                    listener.onLoginFailed(null);
                    return;
                }

            }

        }
        // do authenticate after login seuuccess
        authenticate(taskId);
    }

    /**
     * Marks the session as logged in and copies the profile, subscriber and login occasion data,
     * then commits once at the end.
     */
    private void saveAuthenticateResponseData(AuthenticateResponse response) {
        DebugLog.debug(TAG, "saveAuthenticateResponseData--->");
        sessionService.getSession().setInSession(true);
        DebugLog.debug(TAG, "--->LoginState[0,normal;1,occasion]=" + response.getLoginOccasion());
        // A null login occasion leaves whatever the session already held.
        if (response.getLoginOccasion() != null) {
            sessionService.getSession().setLoginOccasion(response.getLoginOccasion());
        }

        String profileId = response.getProfileId();

        List<Profile> profileList = response.getProfileList();
        sessionService.getSession().setProfileId(profileId);
        sessionService.getSession().setProfileList(profileList);
        sessionService.getSession().setSubscribeId(response.getSubscriberId());

        // The player gets a map holding only the CA info from this response, which may be null.
        PlayerParameter.setParams(buildPlayerParams(response));

        // The current profile is the first list entry whose id equals profileId. With an empty id,
        // a null list or no match, no profile is set. For example, id "2" in ["1","2"] selects the
        // second entry.
        if (!TextUtils.isEmpty(profileId) && profileList != null) {
            for (Profile profile : profileList) {
                if (profileId.equals(profile.getId())) {
                    sessionService.getSession().setProfile(profile);
                    break;
                }
            }
        }

        // The date utilities use the device's default time zone, the same one sent in the
        // authenticate request.
        DateCalendarUtils.setTimeZone(TimeZone.getDefault().getID());
        sessionService.commitSession();
    }


    private Map<Name, Object> buildPlayerParams(AuthenticateResponse response) {
        Map<Name, Object> params = new HashMap<PlayerParameter.Name, Object>();

        CAInfo ca = response.getCa();
        params.put(Name.caInfo, ca);
        
        return params;
    }

    public void getCustomizeConfig() {
        DebugLog.debug(TAG, "[getCustomizeConfig]");
        // Unlike authenticate, this step takes a new task id, so it is registered apart from the
        // login chain's id.
        int taskId = nextTaskId();
        BaseAsyncTask<GetCustomizeConfigResponse> task = new CustomizeConfigTask(this,context,taskId);
        registerTask(taskId, task);
        task.execute();
    }

    /**
     * Started only from onAuthenticate, when one of its VOD conditions holds.
     */
    private void startCustomizedService() {
        Intent intent = new Intent();
        intent.setClass(context, CustomizedService.class);
        context.startService(intent);
    }


    /**
     * Called from CustomizeConfigTask only with a non-null response. Every key/value pair from all
     * extension configurations is merged into one map, where a later duplicate key replaces an
     * earlier one. The map is then passed to ClassSetor to fill config. An
     * IllegalArgumentException there is logged, and the list fields are still copied.
     */
    void initCustomConfig(GetCustomizeConfigResponse response, CustomConfig config) {
        DebugLog.info(TAG, "initCustomConfig--->");
        if (response.getExtensionInfo() != null) {
            Map<String,String> params = new HashMap<String, String>();
            for (Configuration configuration : response.getExtensionInfo()) {
                List<NamedParameter> paramList = configuration.getExtensionInfo();
                if (paramList != null) {
                    for (NamedParameter parameter : paramList) {
                        params.put(parameter.getKey(), parameter.getValue());
                    }
                }
            }

            ClassSetor<CustomConfig> setor = new ClassSetor<CustomConfig>();
            try {
                setor.set(config, params);
            } catch (IllegalArgumentException e) {
                DebugLog.error(TAG, e);
            }
        }



        // Each list or code is copied only when present, so a missing one leaves config's existing
        // value.
        List<Rating> ratingList = response.getRatingList();
        if (ratingList != null) {
            config.setRatingList(ratingList);
        }

        List<ISOCode> isoCodeList = response.getISOCodeList();
        if (isoCodeList != null) {
            config.setISOCodeList(isoCodeList);
        }

        String cuurencyAlphCode = response.getCurrencyAlphCode();
        if (cuurencyAlphCode != null) {
            config.setCurrencyAlphCode(cuurencyAlphCode);
        }

        List<Language> languageList = response.getLanguageList();
        if (languageList != null) {
            config.setLanguageList(languageList);
        }
    }
}
