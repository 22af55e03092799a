/*
 * Stand-in for the CA/DRM client (OTTCA), which can't be had here: it is a native library of
 * the player SDK. No DRM system is present, so every registration reports failure (-1).
 */
package com.huawei.ca;

import android.util.Log;

import com.huawei.PEPlayerInterface.VeriMatrixCaInfo;

public final class OTTCA {
    private static final String TAG = "OTTCA";

    private static final int NOT_SUPPORTED = -1;

    private OTTCA() {
    }

    public static String getVer() {
        return "OTTCA stand-in 1.0";
    }

    public static int vmxRegister(VeriMatrixCaInfo info) {
        Log.w(TAG, "vmxRegister: no CA client in the stand-in");
        return NOT_SUPPORTED;
    }

    public static int setNovelServer(String server) {
        Log.w(TAG, "setNovelServer: no CA client in the stand-in");
        return NOT_SUPPORTED;
    }

    public static int setNovelData(byte[] data) {
        Log.w(TAG, "setNovelData: no CA client in the stand-in");
        return NOT_SUPPORTED;
    }
}
