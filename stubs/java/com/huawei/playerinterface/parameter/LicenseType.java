package com.huawei.playerinterface.parameter;

/**
 * Stand-in for the player SDK's licence switch ids, which can't be had here.
 */
public enum LicenseType {
    ROOT_CHECK(1);

    private final int value;

    LicenseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
