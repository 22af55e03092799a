/*
 * Shared helpers for HTTP clients. They choose the base address from the current session or from
 * configuration, and build request URLs with HTTPS chosen per interface. They also detect expired
 * sessions in the raw response text, tag responses with the last path segment, and log responses
 * in bounded slices. The HTTPS flag is read from configuration once in the constructor and stays
 * fixed for the client's life. CustomizedHTTPCode holds the messages that BaseAsyncTask matches
 * when it handles NetworkExceptions.
 */
package com.huawei.ott.vpe.http;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.exception.HuaweiClientException;
import com.huawei.ott.vpe.exception.NetworkException;
import com.huawei.ott.vpe.exception.SessionExpiredException;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.response.BaseResponse;
import com.huawei.ott.vpe.response.SessionExpiredResponse;

import java.util.List;

import org.apache.http.NameValuePair;

public class BaseClient {
    private static final String TAG = BaseClient.class.getSimpleName();

    /**
     * Longest slice of a response written in one log call.
     */
    private final static int MAX_LOG_SIZE = 5000;

    protected final SessionService sessionService;
    protected final Context appContext;
    protected final boolean useHTTPS;

    private static final boolean DEBUG = true;

    public BaseClient(SessionService sessionService) {
        this.sessionService = sessionService;
        this.appContext = SessionService.getAppContext();
        this.useHTTPS = ConfigUtil.getConfig(SessionService.getAppContext()).isUseHTTPS();
    }

    protected String baseURL() {
        
        Session session = sessionService.getSession();
        // Falls back to the configured EDS address when there is no session yet or the session has
        // no EPG address.
        if(session ==null || session.getEpgURL() == null) {
            return ConfigUtil.getConfig(SessionService.getAppContext()).getEdsURL();
        } else {
            return session.getEpgURL();
        }
    }

    protected String baseHTTPSURL() {
    	
    	Session session = sessionService.getSession();
    	 // Same fallback rule, but the HTTPS fallback comes from the session service's config
    	 // rather than from ConfigUtil.
    	 if(session ==null || session.getEpgHTTPSURL() == null) {
    		return sessionService.getConfig().getHTTPSIP();
        } else {
            return session.getEpgHTTPSURL();
        }
    }

    /**
     * 根据config文件和响应的https配置项来动态的修剪每个GET请求的URL地址
     * 
     * @param wraper
     * @return
     */
    protected <P, R> String getUrl(Wraper<P, R> wraper) {
        // 若没有开启HTTPS传输则使用默认URL，若开启了HTTPS且某个数据接口需要使用加密连接则启用HTTPS的URL

        // STEP1: get the <Path></Path> String
        String urlPath = wraper.getPath();
        boolean isMemHTTPS = false;

        // STEP2: 如果开启HTTPS，则根据自定义配置看看请求URL是否需要使用HTTPS传输
        if (useHTTPS) {
            // The per-path lookup decides only when HTTPS is enabled; otherwise the path stays on
            // plain HTTP unless the next rule applies.
            isMemHTTPS = HTTPUtils.isMemHTTPS(urlPath);
        }

        // STEP3: QueryErrorCode 接口始终使用HTTPS
        if (urlPath.contains("QueryErrorCode")) {
            // Forced whatever the useHTTPS setting is.
            isMemHTTPS = true;
        }
           

        // STEP4: append the query string
        String paramValues = HTTPUtils.getQuery(wraper.getParams());
        // The query is appended only when getQuery returns text, so a request without parameters
        // gets no bare '?'.
        if (!paramValues.isEmpty()) {
            urlPath += "?" + paramValues;
        }

        // STEP5: generate the URL join the https partial or default protocol head
        if (isMemHTTPS) {
            // /HTTPS
            urlPath = baseHTTPSURL() + urlPath;
        } else if (!wraper.isLogin()) {
            // /HTTP
            urlPath = baseURL() + urlPath;
        }
        // Login requests that do not use HTTPS get no base prefix and are returned as a bare path.
        // For example, path /a/QueryErrorCode with empty parameters becomes the HTTPS base
        // followed by /a/QueryErrorCode.
        return urlPath;
    }

    public <V> V login(String url, Class<V> clazz, List<NameValuePair> params)
    	throws HuaweiClientException, NetworkException, SessionExpiredException
    {
        return null;
    }

    public <V, K> V post(String url, Class<V> responseClass, K requestEntity)
    	throws HuaweiClientException, NetworkException, SessionExpiredException
    {
        return null;
    }
    
    public <V, K> V post(String url, Class<V> responseClass, K requestEntity, int timeout_CONNECTION_ms)
    	throws HuaweiClientException, NetworkException, SessionExpiredException
    {
		return null;
	}

    /** 用请求路径的最后一段来设置response的memType */
    protected <P, R> void setResponseMemType(R response, Wraper<P, R> wraper) {
        if (null != response) {
            // The response must be a BaseResponse; otherwise the cast throws a ClassCastException.
            BaseResponse tempObject = ((BaseResponse) response);
            String tempString = wraper.getPath();
            // For path /EPG/XML/Login the memType is Login; a path without '/' gives index -1, so
            // the whole path is used.
            int position = tempString.lastIndexOf('/');
            tempObject.setMemType(tempString.substring(position + 1));
        }
    }

    /** retcode为-2或-3时表示会话过期，抛出SessionExpiredException */
    protected void checkSessionExpired(String response) throws SessionExpiredException, JsonMappingException {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        // A plain substring test on the raw text, so it matches only the exact form without
        // spaces, e.g. "retcode":"-2" but not "retcode": "-2".
        if (response.contains("\"retcode\":\"-2\"") || response.contains("\"retcode\":\"-3\"")) {
            
            try
            {
                SessionExpiredResponse expiredResponse = JsonParse.toObjectCore(response, SessionExpiredResponse.class);
                // Thrown inside the try, but only JsonMappingException is caught, so the session
                // exception leaves the method as is.
                throw new SessionExpiredException(expiredResponse);
                
            }
            catch (JsonMappingException e)
            {
                DebugLog.warn(TAG, "JsonMappingException");
                throw e;
            }
        }
    }

    protected <P, R> void logResponseXml(String response, Wraper<P, R> wraper) {
        String urlPath = wraper.getPath();
        if (!TextUtils.isEmpty(response)) {
            DebugLog.debug(TAG, urlPath + " |" + "response" + " length is " + response.length());
        }
        if (DEBUG) {
            String safestring = SecurityRedLine.getSafetyMessage(urlPath, "Response", response);
            // Loops length/5000 + 1 times. A 12000-character string logs as 0-5000, 5000-10000 and
            // 10000-12000, and an exact multiple such as 10000 ends with one empty slice.
            for (int k = 0; k <= safestring.length() / MAX_LOG_SIZE; k++) {
                int start = k * MAX_LOG_SIZE;
                int end = (k + 1) * MAX_LOG_SIZE;
                end = end > safestring.length() ? safestring.length() : end;
                DebugLog.debug(TAG, "HTTP response |MsgId = " + wraper.getMsgID() + " |" + wraper.getResponseClass().getName() + " |"
                        + safestring.substring(start, end));
            }
        }
    }
    
    /**
     * 自定义Http Code
     */
    public interface CustomizedHTTPCode
    {
        /** 网络无连接 */
        public static final String NET_WORK_NOT_CONNECTED = "H900: network no connected";

        /** 网络异常 */
        public static final String NET_WORK_EXCEPTION = "H901: network exception";

        /** https SSL 异常 */
        public static final String HTTPS_SSL_EXCEPTION = "H902: https ssl exception";
        
        /** http socket exception **/
        public static final String SOCKET_EXCEPTION = "H903: http socket exception";
    }
}
