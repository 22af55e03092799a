package com.huawei.playerinterface;

/**
 * Absolute time source interface
 *
 */
interface AbsoluteTimeSource {
    /**
     * Get Absolute time
     * @return long
     */
    long getAbsoluteTime();
}
