/*
 * Stand-in for Google Play services' ConnectionResult, which can't be had here: Play services
 * is not served on Maven Central. Only the result code the app reads.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
