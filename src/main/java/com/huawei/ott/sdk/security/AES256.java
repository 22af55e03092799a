/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using the key and IV
 * held by the instance. Each call builds a fresh Cipher from those fields, so no cipher state
 * carries over between calls.
 */
package com.huawei.ott.sdk.security;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256 {
	private static final String TAG = AES256.class.getSimpleName();
	private final String KEY_ALGORITHM = "AES";
	private final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
	private byte[] key;
	private byte[] iv;

	public AES256() {
		super();
	}

	/**
	 * The password array is kept by reference, not copied, and must hold at least 16 bytes or the
	 * arraycopy throws. The AES cipher accepts only 16, 24 or 32 byte keys at init.
	 */
	public AES256(byte[] password) {
		super();
		this.key = password;
		// the IV is the first 16 bytes of the key
		this.iv = new byte[16];
		System.arraycopy(password, 0, this.iv, 0, iv.length);
	}

	public byte[] encrypt(byte[] data) throws Exception {
		byte[] result = null;
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, KEY_ALGORITHM);
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
			// PKCS5 padding rounds the output up to the next multiple of 16 bytes, so 20 bytes of
			// input give 32 bytes of ciphertext.
			result = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.error(TAG, e);
			// The exception is logged and then rethrown unchanged, so callers still see the
			// original exception.
			throw e;
		}
		return result;
	}

	public byte[] decrypt(byte[] data) throws Exception {
		byte[] result = null;
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			SecretKeySpec keyspec = new SecretKeySpec(key, KEY_ALGORITHM);
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivSpec);
			// This throws if the input length is not a multiple of 16, or if the padding does not
			// check out, as happens when a different key was used.
			result = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.error(TAG, e);
			throw e;
		}
		return result;
	}
}
