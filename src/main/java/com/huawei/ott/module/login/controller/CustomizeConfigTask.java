/*
 * Fetches the server's customized configuration once authentication has succeeded and builds a
 * CustomConfig from it. It stores that config, plus a few of its values, on the session. When the
 * config names an ad platform domain, it also configures the advertisement service and starts
 * loading all channels. Success and failure both call the listener's onCustomizeSuccess with the
 * saved authenticate response. Failure also reports error 10 and cancels the task id.
 */
package com.huawei.ott.module.login.controller;

import android.content.Context;

import com.huawei.ott.advertisement.service.AdvertisementService;
import com.huawei.ott.module.catalog.service.ChannelService;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.PathManager;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.request.GetCustomizeConfigRequest;
import com.huawei.ott.vpe.response.GetCustomizeConfigResponse;
import com.huawei.ott.vpe.vpenode.CustomConfig;

class CustomizeConfigTask extends BaseAsyncTask<GetCustomizeConfigResponse> {
    private static final String TAG = "LoginController";

    final LoginPresenter presenter;
    final int taskId;

    CustomizeConfigTask(LoginPresenter presenter, Context context, int taskId) {
        super(context);
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public GetCustomizeConfigResponse call() throws Exception {
        return getCustomizeConfig();
    }

    @Override
    protected void onSuccess(GetCustomizeConfigResponse response) {
        onCustomizeConfigSuccess(response);
    }

    public GetCustomizeConfigResponse getCustomizeConfig() {
        GetCustomizeConfigRequest request = new GetCustomizeConfigRequest();
        request.setQueryType("0,2");
        GetCustomizeConfigResponse response = presenter.vpeService.getCustomizeConfig(request);
        // A fresh CustomConfig is always stored, so a null response still leaves an empty config
        // on the session, with its NTP domain and currency copied from that empty object.
        CustomConfig customConfig = new CustomConfig();
        if (response != null) {
            DebugLog.debug(TAG, "enter into response");
            presenter.initCustomConfig(response, customConfig);
        }
        int advPlatformTimeout = 0;
        SessionService session = presenter.sessionService;
        session.getSession().setCustomConfig(customConfig);
        session.getSession().setNtpDomain(customConfig.getNtpOTT());
        session.getSession().setCurrencyAlphCode(customConfig.getCurrencyAlphCode());
        // a timeout that is not a number falls back to 0
        try {
        	// Integer.parseInt also throws NumberFormatException for null, so a missing value
        	// gives 0 as well; for example "3000" gives 3000 and "abc" gives 0.
        	advPlatformTimeout = Integer.parseInt(customConfig.getAdvPlatformTimeout());
		} catch (NumberFormatException e) {
			DebugLog.error(TAG, "parseInt exception");
		}
        DebugLog.info(TAG, "[getCustomizeConfig] advPlatformTimeout = " + advPlatformTimeout);
        String advDomain = customConfig.getAdvPlatformDomain();
        // Both null and "-1" skip the ad setup and the channel request; any other domain, even an
        // empty string, triggers both.
        if (advDomain != null && !advDomain.equals("-1")) {
        	AdvertisementService.getInstance().config(PathManager.getCertificatePath()+"ott.pem", advPlatformTimeout, false);
            ChannelService.getInstance().requestAllChannels();
        }

        // A single commit after all the setters above, so the session values are saved together.
        session.commitSession();
        return response;
    }

    protected void onCustomizeConfigSuccess(GetCustomizeConfigResponse response) {
        DebugLog.debug(TAG, "enter into onSuccess");
        presenter.listener.onCustomizeSuccess(presenter.authenticateResponse, presenter.guest);
        // Flag 80001003 has no case in onTaskReturn, so there it is only logged.
        presenter.onTaskReturn(80001003, taskId, response);
    }

    @Override
    protected void handleOnException(Exception e) {
        // On failure an empty config is put on the session. The listener still gets
        // onCustomizeSuccess before error 10 is reported.
        CustomConfig customConfig = new CustomConfig();
        presenter.sessionService.getSession().setCustomConfig(customConfig);

        DebugLog.debug(TAG, "[getCustomizeConfig] handleOnException");
        presenter.listener.onCustomizeSuccess(presenter.authenticateResponse, presenter.guest);
        presenter.listener.onError(10);
        DebugLog.error(TAG, e);
        presenter.cancelTask(taskId);
    }
}
