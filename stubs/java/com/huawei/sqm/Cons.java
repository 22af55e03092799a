package com.huawei.sqm;

/**
 * Stand-in for the SQM SDK's command codes, which can't be had here: ACTION_QUERY asks the native
 * monitor for its init/working state.
 */
public final class Cons {
    public static final int ACTION_QUERY = 232;

    private Cons() {
    }
}
