/*
 * Stand-in for Google Play services' availability check, which can't be had here: Play services
 * is not served on Maven Central. The device has the services (see GoogleCloudMessaging).
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /**
     * @return ConnectionResult.SUCCESS: the services are on the device
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS in this stub, unlike Play services, which checks the services installed
        // on the device.
        return ConnectionResult.SUCCESS;
    }

    /**
     * @return null: the services are available, so there is nothing to resolve
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return null;
    }
}
