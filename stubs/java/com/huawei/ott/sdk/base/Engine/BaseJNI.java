/*
 * Stand-in for the SDK's native base library (BaseJNI), which can't be had here. The PBKDF2
 * digest is computed with the platform's PBKDF2WithHmacSHA1.
 */
package com.huawei.ott.sdk.base.Engine;

import android.util.Log;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class BaseJNI {

    private BaseJNI() {
    }

    /**
     * @param genLen length of the digest in bytes
     * @return the PBKDF2 (HMAC-SHA1) digest of the key, or null when it cannot be computed
     */
    public static byte[] getPBKDF2Digest(String key, byte[] salt, int iterations, int genLen) {
        if (key == null || salt == null || iterations <= 0 || genLen <= 0) {
            return null;
        }
        try {
            PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt, iterations, genLen * 8);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            Log.e("BaseJNI", "PBKDF2 failed: " + e);
            return null;
        }
    }
}
