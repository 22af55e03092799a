package com.huawei.playerinterface.outputblocking;

import android.content.Context;
import android.os.Handler;

import com.huawei.playerinterface.parameter.HASetParam;

/**
 * Stand-in for the player SDK's external-display output blocking, which can't be had here: it
 * watches no routes and handles no parameter, so every setProperties answers 1 (not handled).
 */
public class MediaRouterCallback {
    public MediaRouterCallback(Context context, Handler handler) {
    }

    public int setProperties(HASetParam key, Object value) {
        return 1;
    }
}
