/*
 * Sends requests over HttpURLConnection and turns the replies into typed response objects. The
 * public entry points (getXml, login, post, postOther) each build a Wraper holding the method,
 * path, params, payload and response format, and all of them go through send. send opens the
 * connection, sets the shared headers and the session cookie, writes the body or just reads the
 * status, follows 301/302 redirects itself, checks the status and parses the JSON body. Session
 * state lives in sessionService: a JSESSIONID from login or authenticate replies is stored, a
 * logout of type "0" clears it, and login URLs set the EPG address. POST requests whose cache type
 * is not CACHE_NONE are first looked up in MemStore, and their responses are written back there
 * after a network call.
 */
package com.huawei.ott.vpe.http;

import android.os.Build;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.cache.MemStore;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.exception.HuaweiClientException;
import com.huawei.ott.vpe.exception.NetworkException;
import com.huawei.ott.vpe.exception.SessionExpiredException;
import com.huawei.ott.vpe.exception.UnhandleException;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.request.BaseRequest;
import com.huawei.ott.vpe.request.CacheType;
import com.huawei.ott.vpe.request.LogoutRequest;
import com.huawei.ott.vpe.response.NullResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HTTPClient sends requests to OTT server and processes the responses.
 */
public class HTTPClient extends BaseClient {

    /**
     * Log tag used for every debug, info and warn line in this class.
     */
    private static final String TAG = HTTPClient.class.getSimpleName();

    /**
     * 30 * 1000 = 30000 milliseconds, applied by addCommonPara to each connection, including every
     * new connection opened for a redirect.
     */
    public static final int HTTP_READ_TIMEOUT = 30 * 1000; // 30 seconds

    public static final int HTTP_CONNECT_TIMEOUT = 30 * 1000; // 30 seconds

    /**
     * Private and static, so every instance shares it; this class only ever assigns it 0, in
     * readResponse, after a response code has been read.
     */
    private static int connectionFailTimes = 0;

    /**
     * The service is handed to BaseClient, and the inherited sessionService field is what the
     * session id and EPG address are read from and written to.
     */
    public HTTPClient(final SessionService sessionService) {
        super(sessionService);
    }

    public <R> R getXml(final String path, final Class<R> responseClazz)
            throws HuaweiClientException, NetworkException,
            SessionExpiredException {
        // Response format 1 is the only format deserializeResponse parses into an object; any
        // other format makes send return null.
        final Wraper.Builder<Object, R> builder = new Wraper.Builder<Object, R>(responseClazz,
                path);
        builder.setMethod(HTTPMethod.GET);
        builder.setResponseFormat(1);
        final Wraper<Object, R> wraper = builder.create();
        return this.send(wraper);
    }

    /**
     * The params are turned into a query string by generateConnection and appended as "?query"
     * before the base URL is prefixed.
     */
    public <R> R getXml(final String path, final Class<R> responseClazz,
            final List<NameValuePair> params) throws HuaweiClientException,
            NetworkException, SessionExpiredException {
        final Wraper.Builder<Object, R> builder = new Wraper.Builder<Object, R>(responseClazz,
                path);
        builder.setMethod(HTTPMethod.GET);
        builder.setParams(params);
        final Wraper<Object, R> wraper = builder.create();

        return this.send(wraper);
    }

    @Override
    public <R> R login(String path, Class<R> responseClazz,
            List<NameValuePair> params) throws HuaweiClientException,
            NetworkException, SessionExpiredException {

        // login tries the primary EDS URL first and then the spare one, skipping either one when
        // it is empty.
        String edsURL = ConfigUtil.getConfig(SessionService.getAppContext())
                .getEdsURL();
        String sparedEdsURL = ConfigUtil.getConfig(
                SessionService.getAppContext()).getSparedEdsURL();

        List<String> edsList = new ArrayList<String>();

        if (!TextUtils.isEmpty(edsURL)) {
            edsList.add(edsURL);
        }
        if (!TextUtils.isEmpty(sparedEdsURL)) {
            edsList.add(sparedEdsURL);
        }
        int len = edsList.size();
        for (int i = 0; i < len; i++) {
            try {
                final Wraper.Builder<Object, R> builder = new Wraper.Builder<Object, R>(
                        responseClazz, path);
                builder.setMethod(HTTPMethod.GET);
                builder.setParams(params);
                // setPath replaces the path passed to the builder, so the request goes to the EDS
                // URL itself and not to the path argument.
                builder.setPath(edsList.get(i));
                final Wraper<Object, R> wraper = builder.create();
                return this.send(wraper);
            } catch (HuaweiClientException hce) {

                // A failure on any URL but the last is swallowed and the next URL is tried; with
                // two URLs, a failure at i = 0 (len - 1 = 1) moves on to the spare, and a failure
                // at i = 1 is rethrown.
                if (i == len - 1) {
                    throw hce;
                }
            } catch (NetworkException ne) {

                if (i == len - 1) {
                    throw ne;
                }
            } catch (SessionExpiredException sse) {

                if (i == len - 1) {
                    throw sse;
                }
            }
        }
        // Reached only when both URLs are empty, so the loop never runs and the caller gets null.
        return null;
    }

    @Override
    public <R, P> R post(final String path, final Class<R> responseClazz,
            final P payload) throws HuaweiClientException, NetworkException,
            SessionExpiredException {

        if (payload != null) {
            // The payload must be a BaseRequest or null; any other type makes this cast throw
            // ClassCastException.
            BaseRequest request = (BaseRequest) payload;
            if (!CacheType.CACHE_NONE.equals(request.getBufferCacheType())) {

                // A cache hit is returned without any network call; on a miss the request is sent,
                // and bufferResponse later stores the reply under the same request key.
                R object = new MemStore<BaseRequest, R>(appContext).readQuery(request,
                        responseClazz);
                if (object != null) {
                    DebugLog.debug(TAG, "readQuery response = " + object);
                    return object;
                } else {
                    DebugLog.info(TAG, "readQuery is NULL");
                }

            }

        }

        final Wraper.Builder<P, R> builder = new Wraper.Builder<P, R>(responseClazz,
                path);
        builder.setMethod(HTTPMethod.POST);
        builder.setPayload(payload);
        final Wraper<P, R> wraper = builder.create();
        return this.send(wraper);
    }

    public <R> R postOther(final String path, final Class<R> responseClazz,
            String message) throws HuaweiClientException, NetworkException,
            SessionExpiredException {
        // No path is given, so generateConnection builds the URL from baseURL or baseHTTPSURL plus
        // whatever default path the builder uses.
        final Wraper.Builder<Object, R> builder = new Wraper.Builder<Object, R>(responseClazz);
        builder.setMethod(HTTPMethod.POST);
        // Format 2 makes postXML send the message string's bytes as the body in place of a
        // serialized payload.
        builder.setResponseFormat(2);
        builder.addMessage(message);
        final Wraper<Object, R> wraper = builder.create();
        return this.send(wraper);
    }

    /*
     * Opens the connection for the request, over HTTPS when required.
     */
    private <P, R> HttpURLConnection generateConnection(
            final Wraper<P, R> wraper) {

        String urlPath = wraper.getPath();
        boolean isSecure = false;
        // HTTPS is used only when the inherited useHTTPS flag is set and HTTPUtils.isMemHTTPS
        // accepts this path.
        if (super.useHTTPS) {
            isSecure = HTTPUtils.isMemHTTPS(urlPath);
        }
        // The query is appended before any base prefix; for example, path "/x" with query "a=1"
        // becomes "/x?a=1" and then base + "/x?a=1".
        final String query = HTTPUtils.getQuery(wraper.getParams());
        if (!query.isEmpty()) {
            urlPath += "?" + query;
        }

        HttpURLConnection urlConnection = null;
        try {
            if (isSecure) {
                urlPath = baseHTTPSURL() + urlPath;
                urlConnection = HTTPUtils.getHTTPSURLConnection((new URL(
                        urlPath)));

            } else {
                // Login paths are left as they are on plain HTTP because they already hold a full
                // EDS URL; the secure branch always prefixes baseHTTPSURL.
                if (!wraper.isLogin()) {
                    urlPath = baseURL() + urlPath;
                }
                urlConnection = (HttpURLConnection) (new URL(urlPath))
                        .openConnection();

            }

        } catch (final MalformedURLException e) {
            // generateConnection declares no checked exceptions, so both exception types thrown
            // here must be unchecked and reach the caller of send unwrapped.
            throw new NetworkException(e);
        } catch (final IOException e) {
            throw new HuaweiClientException(e);
        }

        // The wraper text is logged only after it passes through SecurityRedLine.getSafetyMessage.
        DebugLog.debug(TAG, new StringBuilder("HTTP request |urlPath = ")
                .append(urlPath)
                .append(SecurityRedLine.getSafetyMessage(urlPath, "Request",
                        wraper.toString())).toString());

        return urlConnection;
    }

    private <P, R> void saveEPGAddress(final Wraper<P, R> wraper,
            String urlPath, boolean isHttps) {
        // Only login requests update the EPG address, and every caller passes isHttps as false.
        if (wraper.isLogin()) {
            int index = urlPath.indexOf("/EPG/JSON/Login");
            if (-1 != index && false == isHttps) {
                String edsURL = urlPath.substring(0, index);
                sessionService.getSession().setEpgURL(edsURL);
                SessionService.getInstance().commitSession();
            }
        }
    }

    private <P, R> void setParaForLogInOut(HttpURLConnection urlConnection,
            final Wraper<P, R> wraper) {
        if (wraper.isLogin() || wraper.isAuthenticate()) {

            // The session cookie value is logged only as "***" or null, never in clear.
            String tempSessionId = urlConnection.getHeaderField("Set-Cookie");
            DebugLog.debug(TAG, "MsgId = " + wraper.getMsgID()
                    + " |Server return SessionId = {"
                    + (tempSessionId != null ? "***" : null) + "}");
            if (tempSessionId != null) {
                // Only the part before the first ';' is kept; for example, "JSESSIONID=abc;
                // Path=/" becomes "JSESSIONID=abc", which addSessionId later sends as the Cookie
                // header.
                String[] temp = tempSessionId.split("\\;");
                tempSessionId = temp[0];
                if (tempSessionId != null
                        && tempSessionId.startsWith("JSESSIONID")) {
                    sessionService.getSession().setSessionId(tempSessionId);
                    SessionService.getInstance().commitSession();

                }
            }

        } else if (wraper.isLogout()
                && "0".equals((((LogoutRequest) (wraper.getPayload()))
                        .getType()))) {
            sessionService.getSession().setSessionId(null);
            SessionService.getInstance().commitSession();
        }
    }

    private <P, R> void addCommonPara(final Wraper<P, R> wraper,
            final HttpURLConnection urlConnection) throws ProtocolException {
        // disable keep-alive
        System.setProperty("http.keepAlive", "false");

        // Devices above HONEYCOMB_MR2 get a standard "Connection: close" header; older ones get a
        // request property named after the system property.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            urlConnection.setRequestProperty("Connection", "close");
        } else {
            urlConnection.setRequestProperty("http.keepAlive", "false");
        }

        // set custom read timeout
        urlConnection.setReadTimeout(HTTP_READ_TIMEOUT);
        // set custom connect timeout
        urlConnection.setConnectTimeout(HTTP_CONNECT_TIMEOUT);

        // setRequestMethod throws ProtocolException once the connection is connected, which send
        // reports as H901; it is safe here because addCommonPara runs on every fresh connection
        // before any I/O.
        urlConnection.setRequestMethod(wraper.getMethod().name());
        urlConnection.setDoInput(true);
        urlConnection.setRequestProperty("Charset", "UTF-8");

        // Set to not redirect.
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setRequestProperty("User-Agent", "Android/1.0");

        // Disable the gzip compression.
        urlConnection.setRequestProperty("Accept-Encoding", "");

        urlConnection.setUseCaches(false);
        urlConnection.setDefaultUseCaches(false);
    }

    public <P, R> R send(final Wraper<P, R> wraper)
            throws HuaweiClientException, NetworkException,
            SessionExpiredException {
        HttpURLConnection urlConnection = generateConnection(wraper);
        // The original URL is kept so that, after redirects, the session cookie is sent only while
        // isSameServer holds against it.
        final URL requestURL = urlConnection.getURL();
        while (true) {
            InputStream inputStream = null;
            boolean redirected = false;
            try {
                try {

                    // set parameter
                    addCommonPara(wraper, urlConnection);
                    // Login requests never carry a session cookie; all other requests carry one
                    // only on the original host and never after an HTTPS to HTTP step.
                    if (!wraper.isLogin()
                            && isSameServer(requestURL, urlConnection.getURL())) {
                        addSessionId(urlConnection);
                    }
                    addContentType(urlConnection);

                    int responseCode = readResponse(urlConnection, wraper);

                    DebugLog.debug(TAG, "HTTP response: MsgId = " + wraper.getMsgID()
                            + " path = " + wraper.getPath());
                    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                            || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {

                        // A null or relative Location makes new URL throw MalformedURLException,
                        // which the outer catch turns into a client exception.
                        String location = urlConnection.getHeaderField("Location");

                        urlConnection = openRedirect(location);
                        saveEPGAddress(wraper, location, false);
                        // the request is repeated on the new connection, which stays open
                        redirected = true;
                        continue;
                    } else if (responseCode == HttpURLConnection.HTTP_SEE_OTHER) {
                        String location = urlConnection.getHeaderField("Location");
                        // A 303 opens the target and updates the EPG address but never sends to
                        // it; the request fails, and because redirected is false the finally block
                        // disconnects the new connection.
                        urlConnection = openRedirect(location);
                        saveEPGAddress(wraper, location, false);
                        throw new HuaweiClientException(new Exception());
                    }

                    // Taken from the connection's own URL, so a login that ended on a different
                    // host stores the final host.
                    saveEPGAddress(wraper, urlConnection.getURL().toString(), false);
                    // The session cookie is handled before the status check, so a Set-Cookie
                    // arrives in the session even when the status is not 200.
                    setParaForLogInOut(urlConnection, wraper);

                    // Any status other than 200 stops here, before the body is read.
                    checkResponseCode(responseCode);

                    inputStream = urlConnection.getInputStream();
                    R response = deserializeResponse(inputStream, wraper);
                    setResponseMemType(response, wraper);
                    this.bufferResponse(wraper, response);
                    // return the response object.
                    return response;

                } finally {
                    if (!redirected) {
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
            } catch (final ConnectException ce) {
                DebugLog.warn(TAG, "throw NetworkException(H900: network no connected)");
                throw new NetworkException(ce,
                        "H900: network no connected");
            } catch (ProtocolException e) {
                DebugLog.warn(TAG, "throw NetworkException(H901: network exception)");
                throw new NetworkException(e, "H901: network exception");
            } catch (final IOException e) {
                DebugLog.warn(TAG, "throw HuaweiClientException()");
                throw new HuaweiClientException(e);
            }
        }
    }

    /**
     * Stores the response in the memory cache when the request asks for it.
     */
    private <P, R> void bufferResponse(final Wraper<P, R> wraper, R response) {
        // A null payload, as for GET and postOther requests, skips caching.
        P requestPayload = wraper.getPayload();
        BaseRequest request = (BaseRequest) requestPayload;
        if (request != null
                && !CacheType.CACHE_NONE.equals(request.getBufferCacheType())) {
            // Written under the same request key that post reads with readQuery.
            new MemStore<BaseRequest, R>(appContext).writeQuery(request, response);
        }
    }

    private static HttpURLConnection openRedirect(final String location)
            throws IOException {
        final URL target = new URL(location);
        final String protocol = target.getProtocol();
        // Only http and https targets are followed; a scheme such as "file" throws
        // MalformedURLException, which send reports as a client exception.
        if (!"http".equalsIgnoreCase(protocol)
                && !"https".equalsIgnoreCase(protocol)) {
            throw new MalformedURLException("Unsupported redirect protocol: "
                    + protocol);
        }
        return (HttpURLConnection) target.openConnection();
    }

    private static boolean isSameServer(final URL origin, final URL target) {
        // Hosts are compared ignoring case; a null URL or origin host counts as a different
        // server.
        if (origin == null || target == null || origin.getHost() == null
                || !origin.getHost().equalsIgnoreCase(target.getHost())) {
            return false;
        }
        // Rejects only a step down from HTTPS: https to http on the same host gives false, while
        // http to https gives true.
        return !"https".equalsIgnoreCase(origin.getProtocol())
                || "https".equalsIgnoreCase(target.getProtocol());
    }

    private void addContentType(final HttpURLConnection urlConnection) {
        // Every request, GET included, declares a JSON content type.
        urlConnection.setRequestProperty("Content-Type", "application/json");
    }

    private <P, R> int postXML(final HttpURLConnection urlConnection,
            final Wraper<P, R> wraper) throws IOException {

        int responseCode = 0;
        OutputStream outputStream = null;
        try {
            P payload = wraper.getPayload();
            // A body is written when there is a payload and the method is not DELETE, or when a
            // raw message is present.
            if ((payload != null && wraper.getMethod() != HTTPMethod.DELETE)
                    || wraper.getMessage() != null) {

                byte[] postPayload = null;
                if (wraper.getResponseFormat() == 2) {
                    postPayload = wraper.getMessage().getBytes();
                } else {
                    postPayload = serializePayload(wraper);
                }

                urlConnection.setDoOutput(true);
                // Content-Length is set from the exact byte count, so the body is sent in one
                // piece rather than chunked.
                urlConnection.setRequestProperty("Content-Length",
                        String.valueOf(postPayload.length));
                outputStream = urlConnection.getOutputStream();
                outputStream.write(postPayload);
                outputStream.flush();
            }
            // getResponseCode is what actually sends the request and waits for the status line.
            responseCode = urlConnection.getResponseCode();
            return responseCode;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    private <P, R> int readResponse(final HttpURLConnection urlConnection,
            final Wraper<P, R> wraper) throws HuaweiClientException,
            SessionExpiredException, NetworkException {
        int responseCode = 0;
        try {
            // Every request waits 10 ms before it starts; an interrupt during the wait becomes a
            // client exception.
            Thread.sleep(10L);

            // GET sends no body, so the status is read directly; every other method goes through
            // postXML.
            if (wraper.getMethod() == HTTPMethod.GET) {
                responseCode = urlConnection.getResponseCode();
            } else {
                responseCode = postXML(urlConnection, wraper);
            }

            connectionFailTimes = 0;

            return responseCode;

        } catch (ConnectException ce) {

            throw new NetworkException(ce, "H900: network no connected");
        } catch (RuntimeException ce) {
            NetworkException ne = new NetworkException(ce,
                    "H902: https ssl exception");
            if (ne.equals(ce.getCause())) {
                throw ne;
            }

            throw ce;
        } catch (SocketException se) {
            throw new NetworkException(se, "H903: http socket exception");
        } catch (SocketTimeoutException ce) {
            // http socket exception
            throw new NetworkException(ce, "H903: http socket exception");
        } catch (IOException e) {
            String ioExceptionString = e.getLocalizedMessage();
            if (!TextUtils.isEmpty(ioExceptionString)) {
                // An IOException whose message already contains the H902 marker is rethrown as a
                // NetworkException with that code.
                if (ioExceptionString.contains("H902: https ssl exception")) {
                    throw new NetworkException(e,
                            "H902: https ssl exception");
                }
            }
            throw new HuaweiClientException(e);
        } catch (InterruptedException e) {
            throw new HuaweiClientException(e);
        }
    }

    private void checkResponseCode(final int responseCode) throws IOException {
        // Only 200 passes, so 204 or other 2xx codes also fail; for example, 500 becomes
        // NetworkException "H500" when HTTPUtils.isHttpError accepts it, and otherwise IOException
        // "H500", which send turns into a client exception.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            if (HTTPUtils.isHttpError(responseCode)) {
                throw new NetworkException("H" + responseCode);
            } else {
                throw new IOException("H" + responseCode);
            }
        }
    }

    private <P, R> R deserializeResponse(final InputStream inputStream,
            final Wraper<P, R> wraper) throws HuaweiClientException,
            SessionExpiredException {
        try {

            Thread.sleep(10L);
            R response = null;
            // Formats other than 1 return null without reading the stream.
            if (wraper.getResponseFormat() == 1) {

                response = deserializeXml(inputStream, wraper);
            }

            return response;

        } catch (final InterruptedException e) {
            throw new HuaweiClientException(e);
        }

    }

    private <P, R> R deserializeXml(final InputStream inputStream,
            final Wraper<P, R> wraper) throws HuaweiClientException,
            SessionExpiredException {
        R result = null;
        P payload = wraper.getPayload();
        BaseRequest requestPayload = (BaseRequest) payload;

        final Class<R> responseClass = wraper.getResponseClass();
        try {
            // The whole body is read into memory, even for a NullResponse, where it is then
            // discarded.
            final String xmlStr = HTTPUtils.streamToString(inputStream);
            if (responseClass == NullResponse.class) {
                DebugLog.debug(
                        TAG,
                        new StringBuilder(String.valueOf(wraper.getPath()))
                                .append("'s response is NullResponse")
                                .toString());
                result = null;
            } else {
                logResponseXml(xmlStr, wraper);

                // checkSessionExpired looks at the raw body before parsing; its
                // SessionExpiredException is rethrown unchanged by the catch below rather than
                // wrapped by the generic Exception clause.
                checkSessionExpired(xmlStr);
                result = JsonParse.toObjectCore(xmlStr, responseClass);
            }
            return result;
        } catch (JsonMappingException je) {
            throw new UnhandleException(je);
        } catch (SessionExpiredException se) {
            throw se;
        } catch (IOException e) {
            throw new HuaweiClientException(e);
        } catch (Exception e) {
            throw new HuaweiClientException(e);
        }

    }

    /**
     * Serializes the payload to JSON bytes.
     * 
     * @param wraper
     *            wraper
     * 
     * @return requestByte requestByte
     */

    private <P, R> byte[] serializePayload(final Wraper<P, R> wraper) {
        P payload = wraper.getPayload();
        BaseRequest requestPayload = (BaseRequest) payload;
        // Called only from postXML, for every response format except 2.
        final byte[] jsonByte = JsonParse.toJsonByte(wraper.getPayload());

        return jsonByte;
    }

    private void addSessionId(final HttpURLConnection urlConnection) {
        String sessionId = sessionService.getSession().getSessionId();
        // Nothing is sent when the stored id is null or empty, for example before a login or after
        // a logout of type "0".
        if (sessionId != null && !sessionId.isEmpty()) {
            DebugLog.debug(TAG, "addSessionId");
            urlConnection.setRequestProperty("Cookie", sessionId);
        }
    }
}
