/*
 * Stand-in for Google Cloud Messaging, which can't be had here: Play services is not served on
 * Maven Central and the push service is not rebuilt. Registration hands out an id made on the
 * device: a random one, made once per sender id list and kept in the preferences. Pushes reach the
 * app as the device delivers them, the com.google.android.c2dm.intent.RECEIVE broadcast.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    private Context context;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * @return this device's registration id for the senders, the same on every call
     */
    public synchronized String register(String... senderIds) throws IOException {
        // This stub never throws IOException, unlike GCM, whose register throws when its service
        // can't be reached.
        SharedPreferences prefs = context.getSharedPreferences("GoogleCloudMessaging", Context.MODE_PRIVATE);
        String key = "registrationId:" + String.join(",", senderIds);
        String registrationId = prefs.getString(key, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, registrationId).commit();
        }
        return registrationId;
    }
}
