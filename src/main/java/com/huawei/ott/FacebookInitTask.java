/*
 * Runnable that initializes the Facebook SDK with the application context; OTTApplication posts it
 * to the main thread's looper.
 */
package com.huawei.ott;

import com.facebook.FacebookSdk;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * <p>
 * The task to initialize Facebook
 * </p>
 */
class FacebookInitTask implements Runnable {

    final OTTApplication app;

    FacebookInitTask(OTTApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        DebugLog.info("OTTApplication", "initFacebook|run()");
        FacebookSdk.sdkInitialize(app.getApplicationContext());
    }
}
