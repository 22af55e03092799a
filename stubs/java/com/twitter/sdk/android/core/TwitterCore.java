/*
 * Stand-in for Twitter's TwitterCore kit, which can't be had here: Twitter's SDK for Fabric is
 * not served on Maven Central. Sign-in is not rebuilt; the kit only holds its configuration.
 */
package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Kit;

public class TwitterCore extends Kit {
    private final TwitterAuthConfig authConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
