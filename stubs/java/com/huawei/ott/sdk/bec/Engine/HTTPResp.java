/*
 * Stand-in for the HTTP engine's response type, which can't be had here: the engine is a native
 * library of the SDK. Holds what CommunicationJNI (stand-in) got back.
 */
package com.huawei.ott.sdk.bec.Engine;

/**
 * Result of one request: the HTTP status, or an engine error code (6 host not resolved,
 * 7 no connection, 28 timeout, 60 certificate problem) when no response arrived.
 */
public class HTTPResp {
    private int httpCode;

    private String resp;

    private String redirectURL;

    public HTTPResp(int httpCode, String resp, String redirectURL) {
        this.httpCode = httpCode;
        this.resp = resp;
        this.redirectURL = redirectURL;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getResp() {
        return resp;
    }

    /**
     * @return the Location of a redirect response, or null
     */
    public String getRedirectURL() {
        return redirectURL;
    }
}
