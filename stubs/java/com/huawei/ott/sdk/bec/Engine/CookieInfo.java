/*
 * Stand-in for the HTTP engine's cookie type, which can't be had here: the engine is a native
 * library of the SDK. One cookie as HTTPCommunication reads it from the engine's cookie lines.
 */
package com.huawei.ott.sdk.bec.Engine;

public class CookieInfo {
    private String hostName;

    private String includeSubdomains;

    private String path;

    private String secure;

    private String expiry;

    private String name;

    private String value;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setIncludeSubdomains(String includeSubdomains) {
        this.includeSubdomains = includeSubdomains;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSecure() {
        return secure;
    }

    public void setSecure(String secure) {
        this.secure = secure;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
