/*
 * Stand-in for Google Cloud Messaging, which can't be had here: Play services is not served on
 * Maven Central and the push service is not rebuilt. Registration always fails as "service not
 * available".
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /**
     * @throws IOException always: there is no messaging service here
     */
    public String register(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
