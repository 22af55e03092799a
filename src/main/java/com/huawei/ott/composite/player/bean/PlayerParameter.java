/*
 * Static key-value store that the player reads through getParam. Writers merge maps in with
 * setParams, so each key holds its latest non-null value for the rest of the process.
 */
package com.huawei.ott.composite.player.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide parameters the player reads: set after login and before each play screen starts.
 */
public final class PlayerParameter {

    /**
     * Parameter keys.
     */
    public enum Name {
        language, isoCodes, caInfo, ntpTime, isPad, sessionID
    }

    /**
     * ConcurrentHashMap lets threads read and write without locking. It rejects null values, which
     * is why setParams removes a key instead of storing null.
     */
    private static final Map<Name, Object> PARAMS = new ConcurrentHashMap<Name, Object>();

    private PlayerParameter() {
    }

    /**
     * Stores the given values; keys not in the map keep their earlier value. A null value removes
     * the key.
     */
    public static void setParams(Map<Name, Object> params) {
        if (params == null) {
            return;
        }
        // A null key in the given map makes put or remove throw NullPointerException, because the
        // backing map rejects null keys.
        for (Map.Entry<Name, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                PARAMS.remove(entry.getKey());
            } else {
                PARAMS.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Returns null for a key that was never set or has been removed.
     */
    public static Object getParam(Name name) {
        return PARAMS.get(name);
    }
}
