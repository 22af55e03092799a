package com.huawei.ott.sdk.base;

import com.huawei.ott.sdk.base.Engine.BaseJNI;

/**
 * VideoAPP :
 * application layer interface processing class
 * of the VideoAPP field
 *
 */
public class VideoAPP {
    /**
     * Created lazily without synchronization, so concurrent first calls from two threads can each
     * build an instance.
     */
    private static VideoAPP instance = null;

    /**
     * get the VideoAPP Instance
     * @return VideoAPP Instance
     */
    public static VideoAPP getInstance() {
        if (null == instance) {
            instance = new VideoAPP();
        }

        return instance;
    }

    /**
     * Get PBKDF2Digest Value
     * @param cryptoKey Key
     * @param bySalt Salt
     * @param iIterator Iterator
     * @param iGenLen Len
     * @return byte[]
     */
    public byte[] getPBKDF2Digest (String cryptoKey, byte[] bySalt, int iIterator,
     int iGenLen) {
        // Passes every argument straight to the native digest, so any check on empty keys, salts
        // or lengths is left to it.
        return BaseJNI.getPBKDF2Digest(cryptoKey, bySalt, iIterator, iGenLen);
    }
}
