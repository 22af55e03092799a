/*
 * Stand-in for Twitter's TwitterAuthConfig, which can't be had here: Twitter's SDK for Fabric is
 * not served on Maven Central. Holds the app's consumer key and secret.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    private final String consumerKey;

    private final String consumerSecret;

    /**
     * Accepts null key or secret; Twitter's throws.
     */
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
