/*
 * Each encrypt output is the 16-byte IV followed by the cipher text, so equal inputs give
 * different outputs. decrypt splits them back apart, and returns null for input no longer than the
 * IV or for padding that fails.
 */
package com.huawei.ott.shadows;

import android.content.Context;

import com.huawei.ott.sdk.encrypt.engine.EncryptJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native OTTEncrypt library behind EncryptJNI, which can't be had here: a
 * Robolectric shadow, registered for every run in robolectric.properties. Encrypts with the JDK's
 * AES/CBC/PKCS5Padding under the stand-in's own fixed key, a random IV in front of the cipher text;
 * decrypt gives back what encrypt took, and null for data it can't decrypt.
 */
@Implements(EncryptJNI.class)
public class ShadowEncryptJNI {
    private static final int IV_LENGTH = 16;

    @Implementation
    protected static int loadLibrary(Context context) {
        return 0;
    }

    @Implementation
    protected static byte[] encrypt(byte[] data) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(data);
            byte[] result = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
            return result;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    @Implementation
    protected static byte[] decrypt(byte[] data) {
        if (data == null || data.length <= IV_LENGTH) {
            return null;
        }
        try {
            return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, IV_LENGTH))
                    .doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                .digest("OTTEncrypt stand-in key".getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
