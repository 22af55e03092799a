/*
 * Stand-in for the native HTTP engine of the SDK (a curl-based library), which can't be had
 * here. The requests are made for real with HttpURLConnection; cookies are kept in memory; the
 * engine's error codes are mapped from the Java exceptions.
 */
package com.huawei.ott.sdk.bec.Engine;

import android.content.Context;
import android.util.Log;

import com.huawei.ott.sdk.bec.Config;
import com.huawei.ott.sdk.bec.CookieType;
import com.huawei.ott.sdk.bec.HTTPCommunication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CommunicationJNI {
    private static final String TAG = "CommunicationJNI";

    /** Engine codes returned when no HTTP response arrived. */
    private static final int OK = 0;
    private static final int COULDNT_RESOLVE_HOST = 6;
    private static final int COULDNT_CONNECT = 7;
    private static final int WRITE_ERROR = 23;
    private static final int OPERATION_TIMEDOUT = 28;
    private static final int SSL_CACERT = 60;
    private static final int RECV_ERROR = 56;

    private static final int DEFAULT_TIMEOUT_SECONDS = 15;

    private static final Config CONFIG = new Config();

    /** Cookies of all instances, like the engine's shared cookie memory. */
    private static final CookieManager COOKIES = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private int httpMethod = 0;

    private boolean persistentConnection = true;

    private String userAgent = "";

    private String certificateFile = "";

    private List<String> headers = new ArrayList<String>();

    private HTTPCommunication.DownloadListener downloadListener;

    private final Set<String> cachedInterfaces = new HashSet<String>();

    private final Map<String, HTTPResp> cache = new HashMap<String, HTTPResp>();

    /**
     * The engine needs no native library here.
     *
     * @return 0
     */
    public static int loadLibrary(Context context) {
        // The context is ignored, and this stub returns 0 on every call without loading any native
        // code.
        return OK;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * @param certificate path of the PEM file of trusted server certificates
     * @param cookieFile  not used: cookies are kept in memory
     * @param agent       User-Agent of the requests
     * @return 0
     */
    public int httpInit(String certificate, String cookieFile, String agent) {
        this.certificateFile = certificate == null ? "" : certificate;
        this.userAgent = agent == null ? "" : agent;
        return OK;
    }

    /**
     * @param method 0 GET, 1 POST
     */
    public void setHttpMethod(int method) {
        this.httpMethod = method;
    }

    public void setHttpPersistentConnection(boolean persistent) {
        this.persistentConnection = persistent;
    }

    /**
     * @param headList header lines "Name: value"; null clears them
     */
    public void httpSetHead(Object[] headList) {
        List<String> list = new ArrayList<String>();
        if (headList != null) {
            for (Object head : headList) {
                if (head != null) {
                    list.add(head.toString());
                }
            }
        }
        headers = list;
    }

    public void setDownloadListener(HTTPCommunication.DownloadListener listener) {
        this.downloadListener = listener;
    }

    public HTTPResp httpCall(int timeout, boolean verifyCert, String url, String reqBody) {
        return execute(timeout, verifyCert, url, reqBody, CookieType.ENABLE | CookieType.SAVE, httpMethod, true);
    }

    public HTTPResp httpCallWithoutFollowLocation(int timeout, boolean verifyCert, String url, String reqBody) {
        return execute(timeout, verifyCert, url, reqBody, CookieType.ENABLE | CookieType.SAVE, httpMethod, false);
    }

    /**
     * @param type CookieType bits: ENABLE sends the stored cookies, SAVE stores the new ones
     */
    public HTTPResp httpCallWithCookie(int timeout, boolean verifyCert, String url, String reqBody, int type) {
        return execute(timeout, verifyCert, url, reqBody, type, httpMethod, true);
    }

    public HTTPResp executeHttp(int timeout, boolean verifyCert, String url, String reqBody, int type, int methodType) {
        return execute(timeout, verifyCert, url, reqBody, type, methodType, true);
    }

    /**
     * @return the stored cookies, one line each: host, subdomains flag, path, secure, expiry,
     *         name, value, separated by tabs
     */
    public String[] getCookieInfo() {
        List<HttpCookie> cookies = COOKIES.getCookieStore().getCookies();
        String[] lines = new String[cookies.size()];
        for (int i = 0; i < cookies.size(); i++) {
            HttpCookie cookie = cookies.get(i);
            String domain = cookie.getDomain() == null ? "" : cookie.getDomain();
            long expiry = cookie.getMaxAge() < 0 ? 0 : System.currentTimeMillis() / 1000 + cookie.getMaxAge();
            lines[i] = domain + "\t" + (domain.startsWith(".") ? "TRUE" : "FALSE") + "\t"
                    + (cookie.getPath() == null ? "/" : cookie.getPath()) + "\t"
                    + (cookie.getSecure() ? "TRUE" : "FALSE") + "\t" + expiry + "\t"
                    + cookie.getName() + "\t" + cookie.getValue();
        }
        return lines;
    }

    /**
     * @return 0 when the file was saved, else an engine error or the HTTP status
     */
    public int httpDownload(String url, String filePath, boolean resume) {
        return download(true, url, "", filePath, DEFAULT_TIMEOUT_SECONDS, resume);
    }

    /**
     * @param isGet   true GET, false POST with the body
     * @param timeout timeout of the transfer in seconds
     * @param resume  true to continue a partly saved file
     * @return 0 when the file was saved, else an engine error or the HTTP status
     */
    public int httpDownloadWithTimeout(boolean isGet, String url, String reqBody, String filePath, long timeout, boolean resume) {
        return download(isGet, url, reqBody, filePath, (int) timeout, resume);
    }

    public void httpDestroy() {
        headers = new ArrayList<String>();
        cache.clear();
    }

    /**
     * Responses of the registered interfaces are kept in memory, keyed by interface and body.
     */
    public int cacheInit(String cacheRootPath, String cacheUserName, int mode) {
        // cacheRootPath, cacheUserName and mode are ignored in this stub. Responses are held only
        // in this instance's map, nothing is read from or written to disk, and the cache is gone
        // once the instance is.
        cache.clear();
        return OK;
    }

    public int cacheRegister(String interfaceName) {
        cachedInterfaces.add(interfaceName);
        return OK;
    }

    /**
     * @return the last successful response of the interface to this body, or null
     */
    public HTTPResp readCache(String interfaceName, String reqBody) {
        return cache.get(interfaceName + "#" + reqBody);
    }

    public int clearCache() {
        cache.clear();
        return OK;
    }

    private HTTPResp execute(int timeout, boolean verifyCert, String url, String reqBody, int cookieType, int method, boolean follow) {
        HttpURLConnection connection = null;
        try {
            connection = open(url, timeout, verifyCert, cookieType, method == 0, reqBody);
            connection.setInstanceFollowRedirects(follow);
            int code = connection.getResponseCode();
            saveCookies(connection, cookieType);
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? "" : readAll(in);
            HTTPResp resp = new HTTPResp(code, body, connection.getHeaderField("Location"));
            if (code == HttpURLConnection.HTTP_OK) {
                putCache(url, reqBody, resp);
            }
            return resp;
        } catch (IOException e) {
            Log.w(TAG, "request failed: " + url + " (" + e + ")");
            return new HTTPResp(errorCode(e), "", null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private int download(boolean isGet, String url, String reqBody, String filePath, int timeout, boolean resume) {
        HttpURLConnection connection = null;
        File file = new File(filePath);
        long offset = resume && file.isFile() ? file.length() : 0;
        try {
            connection = open(url, timeout, HTTPCommunication.getInstance().getVerifyCert(), CookieType.ENABLE | CookieType.SAVE,
                    isGet, reqBody, offset);
            int code = connection.getResponseCode();
            saveCookies(connection, CookieType.SAVE);
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                return code;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long total = connection.getContentLength() + (append ? offset : 0);
            long done = append ? offset : 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            long lastNotify = 0;
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    HTTPCommunication.DownloadListener listener = downloadListener;
                    long now = System.currentTimeMillis();
                    if (listener != null && now - lastNotify >= listener.getNotificationTimeInterval()) {
                        lastNotify = now;
                        listener.onDownload(url, total, done);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (downloadListener != null) {
                downloadListener.onDownload(url, total, done);
            }
            return OK;
        } catch (IOException e) {
            Log.w(TAG, "download failed: " + url + " (" + e + ")");
            File parent = file.getParentFile();
            return parent != null && !parent.isDirectory() ? WRITE_ERROR : errorCode(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpURLConnection open(String url, int timeout, boolean verifyCert, int cookieType, boolean isGet, String reqBody)
            throws IOException {
        return open(url, timeout, verifyCert, cookieType, isGet, reqBody, 0);
    }

    private HttpURLConnection open(String url, int timeout, boolean verifyCert, int cookieType, boolean isGet, String reqBody,
            long rangeStart) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            secure((HttpsURLConnection) connection, verifyCert);
        }
        int millis = (timeout > 0 ? timeout : DEFAULT_TIMEOUT_SECONDS) * 1000;
        connection.setConnectTimeout(millis);
        connection.setReadTimeout(millis);
        connection.setUseCaches(false);
        if (userAgent.length() > 0) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        if (!persistentConnection) {
            connection.setRequestProperty("Connection", "close");
        }
        for (String head : headers) {
            int colon = head.indexOf(':');
            if (colon > 0) {
                connection.setRequestProperty(head.substring(0, colon).trim(), head.substring(colon + 1).trim());
            }
        }
        if ((cookieType & CookieType.ENABLE) != 0) {
            StringBuilder cookieHeader = new StringBuilder();
            try {
                for (HttpCookie cookie : COOKIES.getCookieStore().get(new URI(url))) {
                    if (cookieHeader.length() > 0) {
                        cookieHeader.append("; ");
                    }
                    cookieHeader.append(cookie.getName()).append('=').append(cookie.getValue());
                }
            } catch (java.net.URISyntaxException e) {
                Log.w(TAG, "bad url for cookies: " + url);
            }
            if (cookieHeader.length() > 0) {
                connection.setRequestProperty("Cookie", cookieHeader.toString());
            }
        }
        if (rangeStart > 0) {
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        }
        if (isGet) {
            connection.setRequestMethod("GET");
        } else {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (connection.getRequestProperty("Content-Type") == null) {
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            }
            byte[] body = (reqBody == null ? "" : reqBody).getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        return connection;
    }

    private void saveCookies(HttpURLConnection connection, int cookieType) {
        if ((cookieType & CookieType.SAVE) == 0 && (cookieType & CookieType.ENABLE) == 0) {
            return;
        }
        try {
            COOKIES.put(connection.getURL().toURI(), connection.getHeaderFields());
        } catch (Exception e) {
            Log.w(TAG, "cookies not saved: " + e);
        }
    }

    /**
     * With verification on, the server must be trusted by the PEM file given to httpInit (or by
     * the system when there is none); with it off any certificate and host name pass.
     */
    private void secure(HttpsURLConnection connection, boolean verifyCert) throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            if (verifyCert) {
                File pem = new File(certificateFile);
                if (!pem.isFile()) {
                    return;
                }
                KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
                store.load(null, null);
                InputStream in = new FileInputStream(pem);
                try {
                    int i = 0;
                    for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                        store.setCertificateEntry("ca" + (i++), certificate);
                    }
                } finally {
                    in.close();
                }
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(store);
                context.init(null, factory.getTrustManagers(), new SecureRandom());
            } else {
                context.init(null, new TrustManager[] {new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }}, new SecureRandom());
                connection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });
            }
            SSLSocketFactory factory = context.getSocketFactory();
            connection.setSSLSocketFactory(factory);
        } catch (GeneralSecurityException e) {
            throw new SSLException("certificate setup failed", e);
        }
    }

    private void putCache(String url, String reqBody, HTTPResp resp) {
        for (String name : cachedInterfaces) {
            if (url.endsWith(name)) {
                cache.put(name + "#" + reqBody, resp);
            }
        }
    }

    private static int errorCode(IOException e) {
        if (e instanceof UnknownHostException) {
            return COULDNT_RESOLVE_HOST;
        }
        if (e instanceof SocketTimeoutException) {
            return OPERATION_TIMEDOUT;
        }
        if (e instanceof ConnectException) {
            return COULDNT_CONNECT;
        }
        if (e instanceof SSLException) {
            return SSL_CACERT;
        }
        // Any IOException not matched above becomes 56 here, so failures that libcurl reports
        // under codes of their own, such as a send error or too many redirects, all show up as a
        // receive error from this stub.
        return RECV_ERROR;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
