/*
 * Drives push registration for the device. checkAndRegister verifies Google Play services, then
 * starts a Timer that calls registerOrReport at once and every two minutes after that.
 * registerOrReport reuses a registration ID saved in SharedPreferences while its app version,
 * expiry and profile still match, and otherwise starts a RegisterTask to obtain a new ID. Either
 * way the ID goes to the push server; onSubmitSuccess marks the device registered and cancels the
 * timer, which ends the loop, while failed submissions only log, so the loop keeps retrying.
 */
package com.huawei.ott.module.tv.reminder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.glo.videozone.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.huawei.ott.gadget.dialog.CustomDialogBuilder;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.schedule.PushServerCallback;
import com.huawei.ott.module.tv.schedule.PushServerController;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Profile;

import java.sql.Timestamp;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton to manage GCM registration.
 * <p/>
 * <pre>
 * Usage:
 *    GcmRegistration.getInstance().checkAndRegister(this);
 * 
 *    To stop the registration looper, call: GcmRegistration.getInstance().cancelTimer();
 * </pre>
 */
public final class GcmRegistration implements PushServerCallback {

    /**
     * Preference keys for the saved ID and the three conditions that keep it valid;
     * storeRegistration writes all four and getStoredRegistrationId reads them back.
     */
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_ON_SERVER_EXPIRATION_TIME = "onServerExpirationTimeMs";
    private static final String PROPERTY_PROFILE_ID = "profileId";
    // One week.
    private static final long REGISTRATION_EXPIRY_TIME_MS = 604800000L;
    /**
     * Searched among installed packages to choose between the Play services dialog and the plain
     * install prompt.
     */
    private static final String GOOGLE_PLAY_STORE_PACKAGE_NAME = "com.android.vending";

    private static GcmRegistration instance = null;
    /**
     * Guards both the lazy creation of the instance and the whole of checkAndRegister.
     */
    private static final Object lock = new Object();
    /**
     * Null whenever no registration loop runs; replaced on each start and cleared by cancelTimer.
     */
    private Timer timer = null;
    /**
     * Set to true only by stopRegister after a successful submit; once it is true,
     * checkAndRegister just returns it.
     */
    private boolean registered = false;
    /**
     * Keeps the Play services error to a single display for the life of this singleton, even
     * though checkAndRegister may be called many times.
     */
    private boolean errorShown = false;

    private GcmRegistration() {
        
    }

    /**
     * Get the instance of {@code GcmRegistration}.
     * @return The instance of {@code GcmRegistration}.
     */
    public static GcmRegistration getInstance() {
        // Lazy creation inside the lock means concurrent first calls still share one instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new GcmRegistration();
            }
            return instance;
        }
    }

    /**
     * Check if the device is registered; if not, start registration every 2 minutes.
     * @param activity The main activity.
     * @return true if device registration is completed, and false if is not.
     */
    public boolean checkAndRegister(Activity activity) {
        synchronized (lock) {
            DebugLog.info("GCMRegistration", "checkAndRegister: isRegistered=" + registered);
            if (!registered) {
                int retCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
                DebugLog.info("GCMRegistration", "checkAndRegister: Google retCode=" + retCode);
                if (retCode == ConnectionResult.SUCCESS) {
                    Profile profile = SessionService.getInstance().getSession().getProfile();
                    // The value is passed on as the profile ID that registerOrReport compares with
                    // the stored one, so a missing profile is compared as the literal "Admin".
                    String registrationId = (profile != null) ? profile.getId() : "Admin";
                    // Each call while still unregistered cancels any earlier Timer and starts a
                    // new one.
                    startRegisterLooper(activity, registrationId);
                } else {
                    // Only the first failure shows a dialog; later calls stay silent until an
                    // attempt succeeds.
                    if (!errorShown) {
                        showPlayServicesError(activity, retCode);
                        errorShown = true;
                    }
                }
            }
            // On the call that starts the loop this is still false, because registration completes
            // later through the submit callbacks.
            return registered;
        }
    }

    private void showPlayServicesError(Activity activity, int retCode) {
        // With the Play Store present, the Play services dialog lets the user resolve the problem
        // there; otherwise a custom dialog asks for the store to be installed.
        if (hasGooglePlayStore(activity)) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(retCode, activity, 0);
            // The dialog is shown only when getErrorDialog returns one.
            if (dialog != null) {
                dialog.show();
            }
        } else {
            CustomDialogBuilder builder = new CustomDialogBuilder(activity);
            builder.setMessageRes(R.string.message_install_google_play);
            builder.setTitleRes(R.string.note);
            builder.setPositiveButton(R.string.ok, null);
            
            builder.create().show();
        }
    }
    
    private void startRegisterLooper(Activity activity, String id) {
        DebugLog.debug("GCMRegistration", "startRegisterLooper");
        // A zero delay makes the first attempt run immediately; later attempts follow every
        // 120,000 ms, which is two minutes.
        int delay = 0;
        int internal = 120000;
        // Cancelling first keeps at most one loop alive, owned by the timer field.
        cancelTimer();
        timer = new Timer();
        TimerTask registerTask = new RegistrationTask(this, activity, id);
        timer.schedule(registerTask, delay, internal);
    }

    private void stopRegister() {
        DebugLog.debug("GCMRegistration", "stopRegister");
        // The flag is set before the timer stops, so any later checkAndRegister returns true
        // without starting a new loop.
        registered = true;
        cancelTimer();
    }

    /**
     * Cancel Timer.
     */
    public void cancelTimer() {
        // The null check lets cancelTimer be called repeatedly or before any loop exists.
        if (timer != null) {
            DebugLog.debug("GCMRegistration", "cancelTimer");
            timer.cancel();
            timer = null;
        }
    }
    
    /**
     * Called from the Timer thread on each tick. An empty stored ID means there is nothing to
     * reuse, so a fresh GCM registration starts; otherwise the saved ID is resubmitted.
     */
    final void registerOrReport(Activity context, String profileId) {
        String registrationId = getStoredRegistrationId(context, profileId);
        DebugLog.info("GCMRegistration", "startRegisterAndReport: get from SharedPreferences with registration_id=" + registrationId);
        if (registrationId.isEmpty()) {
            registered = false;
            registerWithGcm(context);
        } else {
            reportRegistrationId(context, registrationId);
        }
    }

    private void registerWithGcm(Activity activity) {
        // The activity serves as both the task's context and the activity used for GCM and
        // storage.
        new RegisterTask(this, activity, activity).execute();
    }
    
    final void reportRegistrationId(Activity context, String registrationId) {
        // The outcome arrives through onSubmitSuccess, onSubmitFailed or onSubmitError on this
        // object.
        new PushServerController(context, this).submitDeviceInfo(registrationId);
    }

    @Override
    public void onSubmitSuccess() {
        DebugLog.debug("GCMRegistration", "onSubmitDeviceInfoSuccess");
        stopRegister();
    }

    @Override
    public void onSubmitFailed(ErrorMessage errorMessage) {
        // Guards against a null error before reading its message.
        if (errorMessage != null) {
            DebugLog.debug("GCMRegistration", "errorMessage=" + errorMessage.getMessage());
        }
    }

    @Override
    public void onSubmitError(int errorId) {
        DebugLog.debug("GCMRegistration", "errorId=" + errorId);
    }

    /**
     * Returns an empty string whenever the saved ID is missing or no longer valid, and that is the
     * signal registerOrReport tests.
     */
    private String getStoredRegistrationId(Activity context, String profileId) {
        String registrationId = "";
        final SharedPreferences prefs = getPreferences(context);
        registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            DebugLog.warn("GCMRegistration", "Registration not found in SharedPreferences.");
            registrationId = "";
        } else {
            // Clear the registration ID if the app version changed, the
            // registration expired or the profile changed.
            int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
            int currentVersion = getAppVersion(context);
            // Any one condition discards the ID. For example, a stored version of 12 against a
            // current version of 13 returns "" even when the expiry and profile still match.
            if (registeredVersion != currentVersion || isRegistrationExpired(context) || isProfileChanged(context, profileId)) {
                DebugLog.warn("GCMRegistration", "App version is changed or registration expired or profile changed.");
                registrationId = "";
            }
        }
        return registrationId;
    }
    
    final void storeRegistration(Activity context, String registrationId, String profileId) {
        final int appVersion = getAppVersion(context);
        DebugLog.info("GCMRegistration", "Save regId on app version " + appVersion);
        final SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, registrationId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // Expiry is NTP time plus one week; storing at 1,000,000 ms gives 605,800,000 ms.
        long expirationTime = NtpTimeService.getCurrentTime() + REGISTRATION_EXPIRY_TIME_MS;
        DebugLog.info("GCMRegistration", "Setting registration expiry time to " + new Timestamp(expirationTime));
        editor.putLong(PROPERTY_ON_SERVER_EXPIRATION_TIME, expirationTime);
        editor.putString(PROPERTY_PROFILE_ID, profileId);
        // commit writes synchronously, so the values are saved by the time the task goes on to
        // report the ID.
        editor.commit();
    }
    
    private SharedPreferences getPreferences(Activity context) {
        // One private preferences file, named by the class's simple name, holds all four keys.
        final String SHARED_PREFERENCES = GcmRegistration.class.getSimpleName();
        return context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    private int getAppVersion(Activity context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (NameNotFoundException e) {
            DebugLog.error("GCMRegistration", e);
            // Falls back to 0 when the package lookup fails, and that value is stored and compared
            // like any other version.
            return 0;
        }
    }

    private boolean isRegistrationExpired(Activity context) {
        SharedPreferences prefs = getPreferences(context);
        // A missing expiry reads as -1, so any current time above -1 counts as expired.
        long expirationTime = prefs.getLong(PROPERTY_ON_SERVER_EXPIRATION_TIME, -1);
        return NtpTimeService.getCurrentTime() > expirationTime;
    }

    private boolean isProfileChanged(Activity context, String profileId) {
        SharedPreferences prefs = getPreferences(context);
        String storedId = prefs.getString(PROPERTY_PROFILE_ID, "");
        DebugLog.info("GCMRegistration", "new profileId=" + profileId + ", old profileId=" + storedId);
        // A null profile ID never counts as a change. For example, a stored "p1" against a new
        // "p2" returns true and forces a new registration.
        if (profileId != null && !profileId.equals(storedId)) {
            DebugLog.debug("GCMRegistration", "profile is changed.");
            return true;
        }
        
        return false;
    }

    private boolean hasGooglePlayStore(Activity context) {
        boolean isHasGooglePlayStore = false;
        PackageManager packageManager = context.getPackageManager();
        // Lists every installed application and stops at the first package name that matches.
        List<ApplicationInfo> applications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : applications) {
            if (GOOGLE_PLAY_STORE_PACKAGE_NAME.equals(applicationInfo.packageName)) {
                isHasGooglePlayStore = true;
                break;
            }
        }
        
        DebugLog.debug("GCMRegistration", "isHasGooglePlayStore=" + isHasGooglePlayStore);
        return isHasGooglePlayStore;
    }
}
