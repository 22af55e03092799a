package com.huawei.ott.sdk;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

public class OTTSDK {
    private static final String TAG = OTTSDK.class.getSimpleName();

    private static Context applicationContext;

    // marks whether the application is a debug version
    private static boolean debugVersion = false;

    /**
     * @param context context whose application context is kept by the SDK
     */
    public static void init(Context context) {
        // Keeps the application context rather than the caller's context, so an Activity passed
        // here is not held for the life of the process; a null context throws here.
        applicationContext = context.getApplicationContext();
    }

    /**
     * this method must be called if this is the debug version
     * @param debugVersion true for a debug version
     */
    public static void setDebugVersion(boolean debugVersion){
        OTTSDK.debugVersion =debugVersion;
    }

    public static boolean isDebugVersion(){
        return debugVersion;

    }

    /**
     * @return the application context, or null if the SDK was not initialized
     */
    public static Context getApplicationContext() {
        // Logs but still returns null, so callers must check the result themselves when init() has
        // not run.
        if(applicationContext == null){
            DebugLog.error(TAG, "The OTT SDK application context is null, you need to init OTTSDK by OTTSDK.init(context) before you use it");
        }
        return applicationContext;
    }

    /**
     * @param context context stored as is
     */
    public static void setApplicationContext(Context context) {
        // Unlike init(), this stores the given context as is, with no conversion to the
        // application context.
        OTTSDK.applicationContext = context;
    }

}
