/*
 * Stand-in for Google Play services' availability check, which can't be had here: Play services
 * is not served on Maven Central. Without it the services are always missing.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /**
     * @return ConnectionResult.SERVICE_MISSING: there are no Play services here
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }

    /**
     * @return null: the Play services dialogs are not available here
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return null;
    }
}
