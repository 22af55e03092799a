/*
 * Holder of shared constants only; the private constructor prevents instances.
 */
package com.huawei.ott.composite.player.bean;

/**
 * Constants shared by the player views and their hosts.
 */
public final class PlayerConstant {

    /**
     * The PVR operation a result or broadcast refers to.
     */
    public enum PVRMgmt {
        /**
         * The names are lower case, and valueOf and name() use them exactly as written.
         */
        add, update
    }

    private PlayerConstant() {
    }
}
