/*
 * Wraps the platform trust manager built from the given key store and uses it to check client and
 * server chains. The result of each server check is kept in one static flag that every instance
 * shares, and isContinue reads it. When a server check fails, the verifyCerEnable setting from
 * ConfigUtil decides whether the exception is rethrown.
 */
package com.huawei.ott.vpe.http;

import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.config.ConfigUtil;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager for the HTTPS interfaces: server chains are checked against the local trust
 * store. When certificate verification is switched off in the settings, an untrusted chain is
 * accepted and the connection continues (isContinue() then tells the hostname verifier so).
 */
public class CertificateManager implements X509TrustManager {

    private static final String TAG = CertificateManager.class.getSimpleName();

    /**
     * Set when the last server chain was accepted without being trusted.
     */
    private static volatile boolean continueUntrusted = false;

    /**
     * The delegate that does the actual chain checks; it is set once in the constructor.
     */
    private final X509TrustManager trustManager;

    public CertificateManager(KeyStore trustStore) throws NoSuchAlgorithmException, KeyStoreException {
        // TrustManagerFactory picks the platform's default algorithm, and init with a null store
        // falls back to the system's default trust anchors.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        X509TrustManager found = null;
        // The factory can return several managers; the first X509 one found is used.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            // Failing here keeps the delegate from ever being null after construction.
            throw new KeyStoreException("no X509TrustManager for the trust store");
        }
        trustManager = found;
    }

    /**
     * The flag is static, so this reports the last server check made by any instance on any
     * thread.
     */
    public static boolean isContinue() {
        return continueUntrusted;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Client checks go straight to the delegate and do not read the setting.
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            trustManager.checkServerTrusted(chain, authType);
            // A chain that passes clears the flag left by an earlier check.
            continueUntrusted = false;
        } catch (CertificateException e) {
            // The setting is read on every failure, so a change saved through ConfigUtil applies
            // to the next handshake.
            if (ConfigUtil.getConfig(OTTSDK.getApplicationContext()).isVerifyCerEnable()) {
                throw e;
            }
            DebugLog.info(TAG, "server certificate not trusted, verification is off: continue");
            continueUntrusted = true;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }
}
