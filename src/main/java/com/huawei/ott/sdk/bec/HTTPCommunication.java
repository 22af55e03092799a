package com.huawei.ott.sdk.bec;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.ott.sdk.bec.Engine.CommunicationJNI;
import com.huawei.ott.sdk.bec.Engine.CookieInfo;
import com.huawei.ott.sdk.bec.Engine.HTTPResp;
import com.huawei.ott.sdk.log.OTTLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * network processing class
 */
public class HTTPCommunication {
    private static final String TAG = HTTPCommunication.class.getSimpleName();
    /**
     * Lazily created without synchronization; the instance shares one native object whose HTTP
     * method setting is global state.
     */
    private static HTTPCommunication instance = null;

    /**
     * Zero until config() runs, and that zero is what every request receives before then.
     */
    private int timeout = 0;
    private boolean verifyCert = true;
    private CommunicationJNI communicationJNI = new CommunicationJNI();

    /**
     * download progress listener
     */
    public interface DownloadListener {
        /**
         * time interval for calling back onDownload() method
         */
        float notificationTimeInterval = 500;

        void onDownload(String downloadKey, double totalSize, double downloadSize);

        float getNotificationTimeInterval();
    }

    /**
     * whether the certificate is verified
     * 
     * @return true or false
     */
    public boolean getVerifyCert() {
        return verifyCert;
    }

    /**
     * load the native library (and pass CONTEXT to it)
     * 
     * @param context android context
     * @return native result code
     */
    public static int loadLibraries(Context context) {
        return CommunicationJNI.loadLibrary(context);
    }

    /**
     * Uses whatever HTTP method was last set on the native object, so callers must set the method
     * first.
     */
    private HTTPResp sendRequest(int timeout, boolean verifyCert, String url, String reqBody) {
        OTTLog.info(TAG, "sendRequest(), timeout=" + timeout + ",  verifyCert=" + verifyCert);
        return communicationJNI.httpCall(timeout, verifyCert, url, reqBody);

    }

    /**
     * get HTTPCommunication instance
     * 
     * @return HTTPCommunication instance
     */
    public static HTTPCommunication getInstance() {
        if (null == instance) {
            instance = new HTTPCommunication();
        }

        return instance;
    }

    /**
     * initialized and configured
     * 
     * @param host Request URL
     * @param timeOutSecond Request timeout time
     * @param verify Request Whether to check the certificate
     * @return native result code
     */
    public int config(String host, int timeOutSecond, boolean verify) {
        OTTLog.info(TAG, "config(),  timeout = " + timeOutSecond + ", verifyCert = " + verify);

        this.timeout = timeOutSecond;
        this.verifyCert = verify;

        // Timeout and certificate checking are only stored here and applied per request; the host
        // and cookie file go to the native init.
        return communicationJNI.httpInit(host, CommunicationJNI.getConfig().getCookieFile(), "OTT-Android");
    }

    /** get Cookie list with specific url
     * @param url web address
     * @return cookieList
     */
    public List<CookieInfo> getCookieInfo(String url) {
        // Always returns a list, never null, whether the url is empty, malformed or nothing
        // matches.
        List<CookieInfo> cookiseList = new ArrayList<CookieInfo>();

        if (TextUtils.isEmpty(url)) {
            return cookiseList;
        }

        ArrayList<CookieInfo> cookies = getCookieInfo();

        // Replaces the empty list made above with another empty one before matching starts.
        cookiseList = new ArrayList<CookieInfo>();
        if (cookies == null || cookies.isEmpty()) {
            return cookiseList;
        }

        try {
            URL u = new URL(url);

            String host = u.getHost();

            String protocol = u.getProtocol();

            String path = u.getPath();

            // A URL with no path, such as one ending at the host, yields no cookies because
            // getPath() returns an empty string.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(protocol) || TextUtils.isEmpty(path)) {
                return cookiseList;
            }

            for (CookieInfo item : cookies) {

                // 1. matching rules DOMAIN information
                // the request host needs to equal the COOKIE domain or end with "." plus it
                String domain = item.getHostName().startsWith(".") ? item.getHostName().substring(1) : item.getHostName();
                if (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain.toLowerCase())) {

                    // 2. securefield is true while the protocol must be HTTPS
                    if (protocol.toLowerCase().equals("http") && item.getSecure().toLowerCase().endsWith("true")) {
                        continue;
                    } else {
                        // 3. path prefix matching
                        if (path.startsWith(item.getPath())) {
                            cookiseList.add(item);
                        }
                    }
                }
            }
        } catch (MalformedURLException e) {
            OTTLog.error(TAG, "url format exception");
        } finally {
            // Returning from finally means this list is returned even after a
            // MalformedURLException, and any other exception thrown in the try is discarded.
            return cookiseList;
        }
    }

    /** get all cookies
     * @return the cookieList
     */
    public ArrayList<CookieInfo> getCookieInfo() {

        ArrayList<CookieInfo> list = new ArrayList<CookieInfo>();

        String[] cookies = communicationJNI.getCookieInfo();

        if (cookies == null || cookies.length == 0) {
            return list;
        }

        for (String cookie : cookies) {
            CookieInfo cookieInfo = new CookieInfo();
            // Splits on default whitespace; fields are read in order host, subdomains flag, path,
            // secure, expiry, name, value, and any extra tokens are ignored.
            StringTokenizer st = new StringTokenizer(cookie);

            int i = 0;

            // A line with fewer than seven tokens leaves the later fields unset, yet the entry is
            // still added.
            while (st.hasMoreElements()) {
                switch (i) {
                case 0:
                    cookieInfo.setHostName((String)st.nextElement());
                    break;

                case 1:
                    cookieInfo.setIncludeSubdomains((String)st.nextElement());
                    break;

                case 2:
                    cookieInfo.setPath((String)st.nextElement());
                    break;

                case 3:
                    cookieInfo.setSecure((String)st.nextElement());
                    break;

                case 4:
                    cookieInfo.setExpiry((String)st.nextElement());
                    break;

                case 5:
                    cookieInfo.setName((String)st.nextElement());
                    break;

                case 6:
                    cookieInfo.setValue((String)st.nextElement());
                    break;

                default:
                    break;
                }

                i++;
            }

            list.add(cookieInfo);
        }

        return list;
    }

    /** get all cookies as raw lines
     * @return the cookie lines
     */
    public String[] getCookies() {
        return communicationJNI.getCookieInfo();
    }

    /**
     * send the HTTP POST Request
     * 
     * @param url request URL
     * @param reqBody request content
     * @return HTTPResp
     */
    public HTTPResp post(String url, String reqBody) {
        OTTLog.info(TAG, "post()");
        // 1: POST
        communicationJNI.setHttpMethod(1);
        return sendRequest(timeout, verifyCert, url, reqBody);
    }

    /**
     * send method for POST requests, retried while the returned status is in the error list
     * @param url request URL
     * @param reqBody request content
     * @param retryTimes allowed number of retries
     * @param errorList error status list
     * @return HTTPResp, or null if all attempts failed
     */
    public HTTPResp post(String url, String reqBody, int retryTimes, List<Integer> errorList) {
        HTTPResp resp = null;

        if (errorList == null) {
            OTTLog.info(TAG, "post()", "retryTimes = " + retryTimes);
        } else {
            OTTLog.info(TAG, "post()", "retryTimes = " + retryTimes, "errorList = " + errorList.toString());
        }

        // 1: POST
        communicationJNI.setHttpMethod(1);

        // Runs retryTimes + 1 attempts; with retryTimes 2 a request is sent at most three times,
        // and a negative value sends nothing and returns null.
        for (int i = 0; i < retryTimes + 1; i++) {
            OTTLog.debug(TAG, "retryTimes = " + retryTimes);

            resp = sendRequest(timeout, verifyCert, url, reqBody);
            // A null response always counts as a failure; with no error list any non-null response
            // is accepted.
            if (null != resp && (errorList == null || !errorList.contains(resp.getHttpCode()))) {
                return resp;
            }
        }

        // Null means every attempt returned null or a status in the error list, so the last
        // response is not returned.
        return null;
    }
    
    /**
     * send the HTTP POST Request without following redirects
     * 
     * @param url request URL
     * @param reqBody request content
     * @return HTTPResp
     */
    public HTTPResp postDirect(String url, String reqBody) {
        OTTLog.info(TAG, "postDirect()");

        // 1: POST
        communicationJNI.setHttpMethod(1);
        return communicationJNI.httpCallWithoutFollowLocation(timeout, verifyCert, url, reqBody);
    }

    /**
     * send the HTTP GET Request
     * 
     * @param url request URL
     * @param reqBody request content
     * @return HTTPResp
     */
    public HTTPResp get(String url, String reqBody) {
        OTTLog.info(TAG, "get()");

        // 0: GET
        communicationJNI.setHttpMethod(0);
        return sendRequest(timeout, verifyCert, url, reqBody);
    }

    /**
     * send the HTTP GET Request without following redirects
     * 
     * @param url request URL
     * @param reqBody request content
     * @return HTTPResp
     */
    public HTTPResp getDirect(String url, String reqBody) {
        OTTLog.info(TAG, "getDirect()");

        // 0: GET
        communicationJNI.setHttpMethod(0);
        return communicationJNI.httpCallWithoutFollowLocation(timeout, verifyCert, url, reqBody);
    }
    

    /**
     * send the HTTP POST Request with the given cookie type
     * 
     * @param url request URL
     * @param reqBody request content
     * @param type cookie type
     * @return HTTPResp
     */
    public HTTPResp post(String url, String reqBody, int type) {
        // 1: POST
        communicationJNI.setHttpMethod(1);
        // Sets POST itself, then passes the cookie type to the native call in place of the plain
        // request path.
        return communicationJNI.httpCallWithCookie(timeout, verifyCert, url, reqBody, type);
    }

    /**
     * HTTP long connections switch
     * 
     * @param maintainPersistentConnection true or false
     */
    public void setHttpPersistentConnection(boolean maintainPersistentConnection) {
        OTTLog.info(TAG, "setHttpPersistentConnection(), maintainPersistentConnection = " + maintainPersistentConnection);
        communicationJNI.setHttpPersistentConnection(maintainPersistentConnection);
    }

    /**
     * file download
     *
     * @param url request URL
     * @param filePath file path
     * @return native result code
     */
    public int download(String url, String filePath) {
        OTTLog.info(TAG, "download()");
        // The false flag is passed to the native download; its meaning is defined there.
        return communicationJNI.httpDownload(url, filePath, false);
    }

    /**
     * File through the HTTP GET request download mechanism
     *
     * @param url Download link of the file in the server address
     * @param filePath Save the file address
     * @param fileType value passed to the native download
     * @param facility flag passed to the native download
     * @return native result code
     */
    public int downloadWithGet(String url, String filePath, long fileType, boolean facility) {
        OTTLog.info(TAG, "downloadWithGet()");
        // true selects GET with an empty body here, while the POST variant passes false and the
        // caller's body.
        return communicationJNI.httpDownloadWithTimeout(true, url, "", filePath, fileType, facility);
    }

    /**
     * File through the HTTP POST request download mechanism
     *
     * @param url Set the download link of the file in the server address
     * @param reqBody request body
     * @param filePath Save the file address
     * @param fileType value passed to the native download
     * @param facility flag passed to the native download
     * @return native result code
     */
    public int downloadWithPost(String url, String reqBody, String filePath, long fileType, boolean facility) {
        OTTLog.info(TAG, "downloadWithPost()");
        return communicationJNI.httpDownloadWithTimeout(false, url, reqBody, filePath, fileType, facility);
    }

    /**
     * execute the request with your HTTP method setting （only pass parameters more easily）
     * 
     * @param connectTimeOut request timeout
     * @param verifyCert whether to check the certificate
     * @param url request URL
     * @param reqBody request content
     * @param type cookie type
     * @param methodType HTTP method type
     * @return HTTPResp
     */
    public HTTPResp executeHttp(int connectTimeOut, boolean verifyCert, String url, String reqBody, int type, int methodType) {
        // Uses the timeout and certificate flag given here, not the values stored by config(), and
        // does not set the HTTP method on the native object.
        return communicationJNI.executeHttp(connectTimeOut, verifyCert, url, reqBody, type, methodType);
    }

    /**
     * Set event listener (download progress callback)
     * 
     * @param listener download listener
     */
    public void setDownloadListener(DownloadListener listener) {
        communicationJNI.setDownloadListener(listener);
    }

    /**
     * @param headList HTTP header lines
     */
    public void setHeadList(List<String> headList) {
        // Special exception handling directly sets values to empty
        if (headList == null || headList.isEmpty()) {
            OTTLog.info(TAG, "setHeadList() is empty.");
            communicationJNI.httpSetHead(null);
            return;
        }

        OTTLog.info(TAG, "setHeadList()");
        // Converts to Object[], so the native side receives the header strings as plain objects.
        communicationJNI.httpSetHead(headList.toArray());
    }

    /**
     * destroy call cpp httpdestroy
     */
    public void destroy() {
        OTTLog.info(TAG, "destroy()");
        communicationJNI.httpDestroy();
    }

    /**
     * @param cacheRootPath cache the root directory
     * @param cacheUserName cache folder which is used to distinguish different users
     * @param mode mode
     * @return int
     */
    public int init(String cacheRootPath, String cacheUserName, int mode) {
        OTTLog.info(TAG, "init()");
        return communicationJNI.cacheInit(cacheRootPath, cacheUserName, mode);
    }

    /**
     * @param methodName interface name for network communication
     * @return int
     */
    public int registerInterface(String methodName) {
        OTTLog.info(TAG, "registerInterface(): interfaceName = " + methodName);
        return communicationJNI.cacheRegister(methodName);
    }

    /**
     * @param interfaceName interface name for network communication
     * @param reqBody requestbody
     * @return cached response
     */
    public HTTPResp readCache(String interfaceName, String reqBody) {
        OTTLog.info(TAG, "readCache()");
        return communicationJNI.readCache(interfaceName, reqBody);
    }

    /**
     * clear cache
     */
    public int clearCache() {
        OTTLog.info(TAG, "clearCache()");
        return communicationJNI.clearCache();
    }

    /** 
     * @return version
     */
    public static String getVersion() {
        // Fixed text; keep it in step with the last entry of getModifyNote().
        return "OTT BEC:" + "2.0.2";
    }

    /**
     * @return ModifyNote
     */
    public static String getModifyNote() {
        return "Version:1.0.0 | Original develop : 20160520\r\n"
                + "Version:1.0.1" + " | Supporting Player Version (DmpPlayer_Android_20.0.11.13_20160910182535)"
                + " : 20160919\r\n"

                + "Version:1.0.2" + " | add DLNA function, remotekey add syn method" + " : 20161011\r\n"
                + "Version:1.0.3" + " | Video APP support Multiple instances" + " : 20161114\r\n"
                + "Version:1.0.4" + " | HTTPCommunication add  the method for UIget the verify cert type :getVerifyCert()" + " : 20170103\r\n"
                + "Version:1.0.5" + " | HTTPCommunication add  the method for getCookieInfo" + " : 20170110\r\n"
                + "Version:1.0.6" + " | LogTrack add switch for open/close" + " : 20170214\r\n"
                + "Version:1.0.7" + " | code check for secure" + " : 20170219\r\n"
                + "Version:1.0.8" + " | modify DLNAJNI/callbackGetIpRefrence()" + " : 20170222\r\n"
                + "Version:1.0.9" + " | delete the cookie file,and add the management of cookie in memory" + " : 20170222\r\n"
                + "Version:1.0.10" + " | delete the method of getSignatureKey in VideoAPP" + " : 20170306\r\n"
                + "Version:1.0.11" + " | all the logtracker interface add timestamp" + " : 20170315\r\n"
                + "Version:1.0.12" + " | all the switch of close the logtracker disableVerifyCert" + " : 20170330\r\n"
                + "Version:1.0.13" + " | all log change to DmpLog" + " : 20170410\r\n"
                + "Version:2.0.0" + " | Decoupled with other sdk as above" + " : 20170509\r\n"
                + "Version:2.0.1" + " | add the interface of post(String URL, String reqBody, int retryTimes, List<Integer> errorList)" + " : 20170518\r\n"
                + "Version:2.0.2" + " | add the interface of executeHttp" + " : 20170522\r\n"
                ;
    }

}
