/*
 * Performs a GCM registration as a BaseAsyncTask. call() obtains a registration ID from
 * GoogleCloudMessaging using the project number in resources, and stores it with the session's
 * profile ID through the owning GcmRegistration. The result then goes to onSuccess, which passes
 * it to onRegistered so that a non-empty ID is reported to the push server.
 */
package com.huawei.ott.module.tv.reminder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.glo.videozone.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.SessionService;

import java.io.IOException;

class RegisterTask extends BaseAsyncTask {
    
    final GcmRegistration owner;
    final Activity activity;
    
	RegisterTask(GcmRegistration owner, Context context, Activity activity) {
	    super(context);
	    this.owner = owner;
	    this.activity = activity;
    }

	@Override
	public Object call() throws Exception {
		return register();
	}
	
	@Override
	protected void onSuccess(Object result) {
		onRegistered((String) result);
	}
	
	/**
	 * An IOException from GCM is caught and logged, so the method then returns "" and stores
	 * nothing.
	 */
	public String register() throws IOException {
        final String GOOGLE_CLOUD_MESSAGING_PROJECT_NUMBER = context.getResources().getString(R.string.gcm_project_number);
        String profileId = SessionService.getInstance().getSession().getProfileId();
        DebugLog.info("GCMRegistration", "Device registering: projectNumber=" + GOOGLE_CLOUD_MESSAGING_PROJECT_NUMBER + ", profileId=" + profileId);
        GoogleCloudMessaging googleCloudMessaging = GoogleCloudMessaging.getInstance(activity);
        String registrationId = "";
        try {
            registrationId = googleCloudMessaging.register(GOOGLE_CLOUD_MESSAGING_PROJECT_NUMBER);
            DebugLog.info("GCMRegistration", "GCM return registrationId=" + registrationId);
            // Reached only when register returned without throwing, so the stored ID always comes
            // from GCM together with the current profile ID.
            owner.storeRegistration(activity, registrationId, profileId);
        } catch (IOException e) {
            DebugLog.error("GCMRegistration", e);
        }
        
        return registrationId;
    }

    protected void onRegistered(String registrationId) {
        // An empty ID means registration failed, so nothing is reported and the device stays
        // unregistered until a later timer tick tries again.
        if (!TextUtils.isEmpty(registrationId)) {
            DebugLog.info("GCMRegistration", "GCM registered success, registrationId=" + registrationId);
            owner.reportRegistrationId(activity, registrationId);
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("GCMRegistration", e);
    }
}
