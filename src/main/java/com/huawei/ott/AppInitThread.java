/*
 * Background thread that logs the app and library versions, loads the native libraries and the
 * HTTP configuration, and installs the crash handler. It then sets up Twitter through Fabric with
 * the consumer key and secret from string resources.
 */
package com.huawei.ott;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.exception.CrashHandler;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.fabric.sdk.android.Fabric;

/**
 * <p>
 * The thread to initialize the video sdk, the crash handler and Twitter.
 * </p>
 */
class AppInitThread extends Thread {

    final OTTApplication app;

    AppInitThread(OTTApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        DebugLog.info("OTTApplication", "initAppData()|run()");

        app.logAppVersion();
        // Runs after logAppVersion, so the version log is written before the certificate download
        // and library loading start.
        app.initVideoAppSDK2();


        // Crash handler
        CrashHandler.getInstance().init(app.getApplicationContext());

        String consumerKey = app.getResources().getString(R.string.twitter_consumer_key);
        String consumerSecret = app.getResources().getString(R.string.twitter_consumer_secret);

        // Initialize twitter service
        TwitterAuthConfig authConfig = new TwitterAuthConfig(consumerKey, consumerSecret);
        Fabric.with(app, new TwitterCore(authConfig), new TweetComposer());
    }
}
