/*
 * Application entry point. In onCreate it initializes the SDK, chooses the log mode, configures
 * the session service and image loader, records the resource package version, sets the device
 * type, starts background initialization and applies a default language. The constructor stores
 * the instance in a static field, so getInstance and the static helpers work once the system
 * creates the application. The device type is set before the init thread starts because that
 * thread's version log reads DeviceInfo.isPad. The class also holds shared state such as upgrade
 * flags, catalog lists and settings, and offers static checks for foreground state, the top
 * activity and network availability.
 */
package com.huawei.ott;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

import com.glo.videozone.R;
import com.huawei.ca.OTTCA;
import com.huawei.dmpbase.DmpBase;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.extview.utils.WhiteLabelParse;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.service.CertificateDownloader;
import com.huawei.ott.module.whitelabel.WhiteLabelConfigLoader;
import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.bec.HTTPCommunication;
import com.huawei.ott.sdk.encrypt.OTTEncrypt;
import com.huawei.ott.sdk.errorcode.MessageParse;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.android.PathManager;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;
import com.huawei.ott.sdk.tracker.LogTracker;
import com.huawei.ott.vpe.cache.SettingLanguageUtil;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.AsyncTaskPool;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Area;
import com.huawei.ott.vpe.vpenode.Category;
import com.huawei.ott.vpe.vpenode.Genre;
import com.huawei.playerinterface.version.PlayerVersion;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.RoboGuice;

/**
 * <p> OTT application. Initializes logging, SDKs and application data. </p>
 */

public class OTTApplication extends Application {

    private static OTTApplication instance;

    private boolean forceUpgrade;

    private boolean upgradeReceived;

    private boolean showingUpgradeDialog;

    private int counter;

    /**
     * Static log directory, set in onCreate and handed to DmpBase when the log switch is
     * configured.
     */
    private static String logPath = null;

    /**
     * Stays null until logAppVersion runs on the init thread, so early callers of
     * getAppVersionInfo can get null.
     */
    private static String appVersionInfo = null;

    private boolean ready = false; // The flag the application was ready

    private int retryCount = 0;

    private List<Area> areas;

    private List<Genre> genres;

    private List<String> labels;

    private List<Category> categories;

    /**
     * Never replaced, because setSettings copies into this map; a reference obtained from
     * getSettings stays the live map.
     */
    private Map<String, String> settings = new HashMap<String, String>();

    private long lastTime;

    /**
     * Four hours in milliseconds: 4 * 60 * 60 * 1000 = 14,400,000.
     */
    private long improvementPlanWindow = 4 * 60 * 60 * 1000;

    static {
        // Runs once when the class loads, before any instance exists.
        RoboGuice.setUseAnnotationDatabases(false);
    }

    public static OTTApplication getInstance() {
        return instance;
    }

    public OTTApplication() {
        // Publishes the instance as soon as the system constructs the application, before
        // attachBaseContext and onCreate.
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes classes in secondary dex files loadable for the
        // rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Runs first, before super.onCreate and before every other setup step below.
        OTTSDK.init(this);
        OTTSDK.setDebugVersion(false);

        DebugLog.info("OTTApplication", "onCreate()");
        super.onCreate();
        // Read before configureLogSwitch, which passes it to DmpBase.
        logPath = PathManager.getLogPath();

        configureLogSwitch();

        SessionService.setAppContext(this);
        // The clients read the HTTPS address through the session service's config.
        SessionService.getInstance().setConfig(ConfigUtil.getConfig(this));

        // Set up during startup, so image requests made later find a configured loader.
        initImageLoader2(getApplicationContext());

        /**
         * Step 1 : initial customized resource package version information from configuration file.
         */
        float resourceVersionWithApk = ConfigUtil.getConfig(this).getResourceVersion();
        float currentResourceVersion = ResourceUtils.getResourcePkgVersion();
        DebugLog.debug("OTTApplication", "resourceVersionWithApk=" + resourceVersionWithApk + ", currentResourceVersion=" + currentResourceVersion);
        // Example: a bundled version of 2.0 against a stored 1.5 stores 2.0 and calls
        // setNeedUseResourcePkg. A stored version that is equal or higher calls
        // setNeedLoadResource instead.
        if (resourceVersionWithApk > currentResourceVersion) {
            ResourceUtils.setResourcePkgVersion(resourceVersionWithApk);
            ResourceUtils.setNeedUseResourcePkg("");
        } else {
            ResourceUtils.setNeedLoadResource();
        }

        /**
         * Step 2 : Init device type.
         */
        initDeviceType2();

        /**
         * Step 3 : Init application data. Initialize application data start thread
         */
        initAppData2();

        // These two steps do not wait for the init thread started above.
        ErrorCodeUtil.loadIgnoredErrorCodes();
        applyDefaultLanguage();
    }

    /**
     * Chooses the log mode from the last time the user joined the improvement plan and stores the
     * outcome. A stored time other than -1 that is at most improvementPlanWindow old enables debug
     * logging and opens DmpBase at level 0. Otherwise debug logging is disabled and DmpBase runs
     * at level 10. Example: joining three hours ago gives 10,800,000 ms, which is within
     * 14,400,000, so logging is on; five hours gives 18,000,000, so it is off. A stored time later
     * than now yields a negative duration, which also counts as inside the window.
     */
    private void configureLogSwitch() {
        boolean DEBUGLOG = false;
        DebugLog.debug("OTTApplication", "changeLogSwitch()-> DebugLog=" + DEBUGLOG);
        long joinImprovementPlanLastTime=SharedPreferenceUtil.getInstance().getJoinImprovementPlanLastTime();
        long currentNTPTime=System.currentTimeMillis();
        long duration=currentNTPTime-joinImprovementPlanLastTime;
        DebugLog.debug("OTTApplication","joinImprovementPlanLastTime is: "+joinImprovementPlanLastTime+"/"+"currentNTPTime is: "+currentNTPTime+"/"+"duration is : "+duration);
        if ((joinImprovementPlanLastTime!=-1)&&(duration<=improvementPlanWindow)) {
            DebugLog.debug("OTTApplication","join into improvement plan");
                DebugLog.enableLog();
                DmpBase.open(this, 0, logPath);
            SharedPreferenceUtil.getInstance().saveJoinImprovementPlanSwitch(true);
        } else {
            DebugLog.debug("OTTApplication","not join into improvement plan");
                DebugLog.disableLog();
            // If the DMP library is already loaded, only its log level and path are switched;
            // otherwise it is opened with level 10.
            if (DmpBase.isLibSuccess()) {
                DmpBase.switchDmpLog(10, logPath);
            } else {
                DmpBase.open(this, 10, logPath);
            }
            SharedPreferenceUtil.getInstance().saveJoinImprovementPlanSwitch(false);
        }
    }

    /**
     * On the first start only, picks the app language from the comma-separated list in the
     * white-label config. It uses the system language if any entry equals or contains it, and the
     * first entry otherwise. Example: the list en,fr with system language fr gives fr; with system
     * language de it gives en. Every path ends by calling setUserSelectedLanguage, so later starts
     * only reapply the stored choice.
     */
    private void applyDefaultLanguage() {
        String systemlanguage = getResources().getConfiguration().locale.getLanguage();
        DebugLog.info("OTTApplication", "systemlanguage : " + systemlanguage);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String language = "";
        boolean isFirstStart = sp.getBoolean("FirstStart", true);
        if (isFirstStart) {
            // The flag is cleared before the config is read, so a start with no configured list
            // still counts as the first start.
            sp.edit().putBoolean("FirstStart", false).apply();
            String searchLanguage = WhiteLabelConfigLoader.getConfig(OTTApplication.this).getLanguage();
            if (searchLanguage != null) {
                String[] lan = searchLanguage.split(",");
                if (lan != null) {
                    if (lan.length > 0) {
                        for (int i = 0; i < lan.length; i++) {
                            DebugLog.info("OTTApplication", "lan[] : i " + i + "language : " + lan[i]);
                            // contains lets a longer entry match, so an entry such as pt-BR
                            // matches the system language pt.
                            if (systemlanguage.equals(lan[i]) || lan[i].contains(systemlanguage)) {
                                language = systemlanguage;
                                SettingLanguageUtil.setLanguage(language);
                                SettingLanguageUtil.setUserSelectedLanguage();
                                return;
                            }
                        }
                        language = lan[0];
                        SettingLanguageUtil.setLanguage(language);
                        SettingLanguageUtil.setUserSelectedLanguage();
                        return;
                    }
                }
            }
            // Reached when the config gives no language list; no language is set here.
            SettingLanguageUtil.setUserSelectedLanguage();
        } else {
            SettingLanguageUtil.setUserSelectedLanguage();
        }
    }

    /**
     * <p>
     * Start the thread that initializes the video SDK, crash handler and Twitter,
     * and post the Facebook initialization to the main thread.
     * </p>
     */

    private void initAppData2() {
        // Clears queued background tasks, then starts AppInitThread and posts FacebookInitTask to
        // the main looper. Because onCreate itself runs on the main thread, the Facebook task runs
        // only after onCreate returns. The thread can run in parallel with the rest of onCreate.
        DebugLog.info("OTTApplication", "initAppData()");

        // Clear the list of background task
        AsyncTaskPool.getInstance().clearAll();

        Thread appInitThread = new AppInitThread(this);
        appInitThread.start();
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new FacebookInitTask(OTTApplication.this));
    }

    @Override
    public void onTerminate() {
        DebugLog.info("OTTApplication", "onTerminate()");
        super.onTerminate();
        // Closes the DMP library that was opened or switched in configureLogSwitch.
        DmpBase.close();
    }

    /**
     * <p>
     * Init application type
     * whether it is run in pad or not.
     * </p>
     */


    private void initDeviceType2() {
        DebugLog.debug("OTTApplication", "initDeviceType()");

        // Reads the isPad boolean resource, whose value comes from the matching resource
        // configuration; DeviceInfo.isPad is later included in the version log.
        if (this.getResources().getBoolean(R.bool.isPad)) {
            DeviceInfo.setPad(true);
        } else {
            DeviceInfo.setPad(false);
        }
    }

    /**
     * <p>
     * Init customized resource
     * whitelabel.
     * strings setting
     * whitelabel messages
     * whitelabel colors
     * </p>
     */


    public void initCustomizedResource2() {
        // Parses white-label settings, then strings and server error messages in the current
        // SettingLanguageUtil language, then colors. The messages also take the need-load flag set
        // in step 1 of onCreate. Calling this after onCreate and applyDefaultLanguage therefore
        // uses the chosen language and that resource decision.
        DebugLog.debug("OTTApplication", "initCustomizedResource()");
        WhiteLabelParse.getInstance().parse();
        Strings.getInstance().parse(SettingLanguageUtil.getLanguage(), false);
        // loading server error message
        MessageParse.getInstance().parse(SettingLanguageUtil.getLanguage(), ResourceUtils.isNeedLoadResource());
        Colors.getInstance().parse();
    }

    /**
     * <p>
     * Initialize the video app SDK libraries and the HTTP communication.
     * </p>
     */

    final void initVideoAppSDK2() {
        DebugLog.debug("OTTApplication", "initVideoAppSDK()");
        final CertificateDownloader cerDownLoader = new CertificateDownloader();
        // Requests ott.pem, the same file name the HTTP configuration below reads from the
        // certificate path.
        cerDownLoader.downloadFile("ott.pem");

        // The three native library sets are loaded before HTTPCommunication.getInstance().config
        // is called.
        OTTEncrypt.loadLibraries(this);
        HTTPCommunication.loadLibraries(this);
        LogTracker.loadLibraries(this);

        // Get configured "verifycerenable" settings
        boolean verifyCertificate = ConfigUtil.getConfig(OTTApplication.getInstance().getApplicationContext()).isVerifyCerEnable();
        // Config communication manager
        HTTPCommunication.getInstance().config(PathManager.getCertificatePath() + "ott.pem", 15, verifyCertificate);

        DebugLog.debug("OTTApplication", "HTTPCommunication " + " config:" + "timeout=" + 15 + "s" + " |verify certificate=" + verifyCertificate);
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setUpgradeReceived(boolean upgradeReceived) {
        this.upgradeReceived = upgradeReceived;
    }

    public void setShowingUpgradeDialog(boolean showingUpgradeDialog) {
        this.showingUpgradeDialog = showingUpgradeDialog;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    /**
     * @return The top Activity
     */
    public String getTopActivityClassName() {
        // Looks only at the most recent task through getRunningTasks(1). Returns an empty string
        // when the activity service, the task list or its top activity is missing.
        String topActivityClassName;
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }

        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo == null || runningTaskInfo.isEmpty()) {
            return "";
        }

        ComponentName topActivity = runningTaskInfo.get(0).topActivity;
        if (topActivity == null) {
            return "";
        }

        topActivityClassName = topActivity.getClassName();
        return topActivityClassName;
    }

    /**
     * <p>
     * Log application version and some trial version of specific module.
     * </p>
     */

    final void logAppVersion() {
        DebugLog.debug("OTTApplication", "showAppVersion()");
        PackageInfo packageInfo = null;
        String pakageName = "";
        try {
            pakageName = this.getPackageName();
            // A missing package throws NameNotFoundException, and the catch stores a fixed error
            // text instead of the version line.
            packageInfo = this.getPackageManager().getPackageInfo(pakageName, PackageManager.GET_CONFIGURATIONS);
            StringBuffer versionInfo = new StringBuffer();
            versionInfo.append("APP Version = { ")
                    .append("packageName:" + pakageName)
                    .append(" |VersionName:" + packageInfo.versionName + " |VersionCode:" + packageInfo.versionCode)
                    .append(" |CustomVersionName:V1.0.2(date)")
                    .append(" |App type: is pad = " + DeviceInfo.isPad())
                    .append(" |DMPPlayer:" + PlayerVersion.getVersion() + "(CA:" + OTTCA.getVer() + "|DmpBase:" + DmpBase.getDmpBaseVer() + ")")
                    .append(" |Facebook:V4.3.0")
                    .append(" |Twitter:V1.5.0")
                    .append(" |Google play service:V3.2.25")
                    .append(" |Video app SDK:" + "V1.0.0")
                    .append(" |gcm_project_number is: " + getResources().getString(R.string.gcm_project_number))
                    .append(" |facebook_app_id is: " + getResources().getString(R.string.facebook_app_id))
                    .append(" |twitter_api_key is: " + getResources().getString(R.string.twitter_api_key))
                    .append(" |twitter_consumer_key is: " + getResources().getString(R.string.twitter_consumer_key))
                    // the consumer secret is masked so that it does not end up in the log
                    .append(" |twitter_consumer_secret is: ******")
                    .append(" }");
            DebugLog.info("OTTApplication", versionInfo.toString());

            // Kept so getAppVersionInfo can return it after it is logged.
            appVersionInfo = versionInfo.toString();
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.error("OTTApplication", e);
            appVersionInfo = "get app version exception.";
        }
    }

    /**
     * <p>
     * Initialize image Loader.
     * </p>
     *
     * @param context The application context.
     */

    public static void initImageLoader2(Context context) {
        DebugLog.debug("OTTApplication", "initImageLoader()");
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Priority 3, two below Thread.NORM_PRIORITY of 5, so image loading yields to normal
        // threads.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        // LIFO serves the newest queued image requests first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * <p>
     * The system judge current application run on the foreground or in background.
     * </p>
     *
     * @return true-the application is on the background false-the application is on the forground
     */

    public static boolean isAppInBackground() {
        DebugLog.info("OTTApplication", "isBackground()");
        // Scans running processes for the one named like this package, and the first match
        // decides. It returns true only for IMPORTANCE_BACKGROUND and false for any other
        // importance. A null list or no match gives false. It relies on getInstance, so it works
        // only after the application is constructed.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(getInstance().getPackageName())) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                        DebugLog.info("OTTApplication", String.format("Background App: %s", appProcess.processName));
                        return true;
                    } else {
                        DebugLog.info("OTTApplication", String.format("Foreground App: %s", appProcess.processName));
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * <p>
     * Judge if other app is on the top
     * </p>
     *
     * @param context The context calling the judge API
     * @return true-another application is on the top, false-others
     */

    public static boolean isOtherAppOnTop(Context context) {
        // Below API 21 it compares the package of the top task's activity with this package. It
        // gives false when the manager, the task list or the top activity is missing.
        boolean result = false;
        // From API 21 onward the task list holds only this app's tasks, so process importance is used.
        if (Build.VERSION.SDK_INT > 20) {
            return isAppNotInForeground(context);
        }
        ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mAm != null) {
            List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(1);
            if (taskList != null && !taskList.isEmpty()) {
                ComponentName topActivity = taskList.get(0).topActivity;
                if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * <p>
     * Judge current app enter background or foreground.
     * </p>
     *
     * @param context The context calling the judge API
     * @return true-the app is on the background, false-application on the foreground
     * or the running processes are unknown.
     */
    public static boolean isAppNotInForeground(Context context) {
        // Starts from true and clears it when this package is found in the foreground. From API 21
        // it scans processes with IMPORTANCE_FOREGROUND and checks each one's package list; an
        // unknown process list returns false. Before API 21 it checks the top task's activity
        // package. Example: if this package's process is visible but not foreground, the result
        // stays true.
        boolean result = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    continue;
                }

                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())) {
                        result = false;
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskinfo = am.getRunningTasks(1);
            if (taskinfo != null && !taskinfo.isEmpty()) {
                ComponentName topActivity = taskinfo.get(0).topActivity;
                if (topActivity != null && (topActivity.getPackageName().equals(context.getPackageName()))) {
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * <p>
     * Judge the network is available.
     * </p>
     *
     * @return true-network is unavailable, false-the network is available
     */

    public boolean isNetworkUnavailable() {
        // True when there is no connectivity manager, no active network, or the active network is
        // not available.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (cm != null) {
            info = cm.getActiveNetworkInfo();
        }
        return (info == null) ? true : !info.isAvailable();
    }

    public static String getAppVersionInfo() {
        return appVersionInfo;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public Map<String, String> getSettings() {
        return settings;
    }

    public void setSettings(Map<String, String> settings) {
        // Clears and then copies, so the passed map itself is not kept. The argument must be
        // non-null, or putAll throws after the old entries are gone.
        this.settings.clear();
        this.settings.putAll(settings);
    }
}
