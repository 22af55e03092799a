/*
 * Every public method funnels into crypt with a 24-byte key and turns the result into hex with
 * toHex; decryption reverses this through fromHex. Key bytes come from paddedKey, except in the
 * new authenticator, which hashes the password. encrypt, getDecrypt and getPassword log failures
 * and return a sentinel, while the two authenticator methods let GeneralSecurityException reach
 * the caller.
 */
package com.huawei.ott.sdk.ottutil.java;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) helper. Cipher texts are upper-case hex strings.
 * <p/>
 * Keys are strings: their UTF-8 bytes are cut or zero-padded to the 24 bytes of a 3DES key. The
 * new authenticator scheme uses the first 24 bytes of the SHA-256 digest of the password instead.
 * Only 3DES is known here, so the encryption type the login answer names does not change the cipher.
 */
public final class DESUtil {

    private static final String TAG = DESUtil.class.getSimpleName();

    private static final String ALGORITHM = "DESede";

    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    private static final String CHARSET = "UTF-8";

    private static final int KEY_LENGTH = 24;

    private static final String SEPARATOR = "$";

    private DESUtil() {
    }

    /**
     * Encrypts a text with a key string.
     *
     * @return the hex cipher text, or "" when it cannot be encrypted
     */
    public static String encrypt(String s, String key) {
        try {
            // PKCS5 padding rounds the text up to whole 8-byte blocks, so the output is a multiple
            // of 16 hex characters: 5 bytes of text give one block, and 8 bytes give two blocks,
            // 32 characters.
            return toHex(crypt(Cipher.ENCRYPT_MODE, getBytes(s), paddedKey(key)));
        } catch (GeneralSecurityException e) {
            DebugLog.error(TAG, e);
            return "";
        }
    }

    /**
     * Decrypts a hex cipher text made by encrypt with the same key string.
     *
     * @return the plain text, or "" when it cannot be decrypted
     */
    public static String getDecrypt(String s, String key) {
        try {
            // Bad hex comes out of fromHex as IllegalArgumentException, which
            // NumberFormatException extends. A wrong key or damaged text usually fails padding in
            // doFinal. Both end in "". The bytes are decoded as UTF-8, matching getBytes.
            return new String(crypt(Cipher.DECRYPT_MODE, fromHex(s), paddedKey(key)), CHARSET);
        } catch (GeneralSecurityException e) {
            DebugLog.error(TAG, e);
        } catch (IllegalArgumentException e) {
            DebugLog.error(TAG, e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.error(TAG, e);
        }
        return "";
    }

    /**
     * Authenticator of the login: the appendix ("$token$user$mac$ip$mac") encrypted with the
     * password as key.
     */
    public static String generateAuthenticator(String encryptionType, String appendix, String password)
            throws GeneralSecurityException {
        // Same derivation as encrypt, but failures are thrown to the caller instead of being
        // logged.
        return toHex(crypt(Cipher.ENCRYPT_MODE, getBytes(appendix), paddedKey(password)));
    }

    /**
     * Authenticator of the new 3DES scheme: "$token$user$mac$ip$mac" encrypted with a key taken
     * from the SHA-256 digest of the password.
     */
    public static String generateNewAuthenticator(String encryptionType, String encryptToken, String userId,
            String mac, String ip, String password) throws GeneralSecurityException {
        // Order is token, user, mac, ip, then mac again: token "t", user "u", mac "m" and ip "i"
        // give "$t$u$m$i$m".
        String appendix = SEPARATOR + encryptToken + SEPARATOR + userId + SEPARATOR + mac + SEPARATOR + ip
                + SEPARATOR + mac;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(getBytes(password));
        // SHA-256 gives 32 bytes and copyOf keeps the first 24, so a password of any length yields
        // a full key.
        return toHex(crypt(Cipher.ENCRYPT_MODE, getBytes(appendix), Arrays.copyOf(digest, KEY_LENGTH)));
    }

    /**
     * Password or PIN as sent to the server: "pin$userId$token" (with "$cnonce" when there is one)
     * encrypted with the subscriber password as key.
     *
     * @return the hex cipher text, or null when it cannot be encrypted
     */
    public static String getPassword(String pin, String encryptionType, String userId, String userPwd,
            String encryptToken, String cnonce) {
        StringBuilder plain = new StringBuilder();
        // StringBuilder appends a null part as the text "null".
        plain.append(pin).append(SEPARATOR).append(userId).append(SEPARATOR).append(encryptToken);
        // A null or empty cnonce adds nothing, so pin "1234", user "u1" and token "tk" encrypt
        // "1234$u1$tk" with no trailing separator.
        if (cnonce != null && cnonce.length() > 0) {
            plain.append(SEPARATOR).append(cnonce);
        }
        try {
            return toHex(crypt(Cipher.ENCRYPT_MODE, getBytes(plain.toString()), paddedKey(userPwd)));
        } catch (GeneralSecurityException e) {
            DebugLog.error(TAG, e);
            // null here, unlike the "" of encrypt, tells callers that no password was produced.
            return null;
        }
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key) throws GeneralSecurityException {
        // A new key and Cipher are built on every call, so concurrent callers share no cipher
        // state.
        SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(key));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, secretKey);
        return cipher.doFinal(data);
    }

    /**
     * UTF-8 bytes of the key string, cut or zero-padded to 24 bytes; a null key gives 24 zero bytes.
     */
    private static byte[] paddedKey(String key) {
        // DESedeKeySpec reads 24 bytes, so the copy always has exactly that length: a 30-byte key
        // loses its last 6 bytes, and a 10-byte key gains 14 zero bytes.
        return Arrays.copyOf(getBytes(key == null ? "" : key), KEY_LENGTH);
    }

    private static byte[] getBytes(String s) {
        try {
            // String.valueOf turns null into the four characters "null" instead of throwing, so a
            // null input is encrypted as that text.
            return String.valueOf(s).getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xff stops sign extension, so byte -1 prints as FF rather than
            // FFFFFFFF.
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        // An odd length cannot form whole bytes, so "ABC" is rejected before any parsing.
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("not a hex cipher text");
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // Each pair of characters becomes one byte. parseInt accepts either letter case, and a
            // non-hex pair throws NumberFormatException.
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
