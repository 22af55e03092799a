package com.huawei.sqm;

/**
 * Stand-in for the SQM SDK's init settings, which can't be had here: a plain bean read by
 * SQMManager.sqmInit.
 */
public class SQMInitParam {
    private String caFile;
    private String userName;
    private String password;
    private boolean useHttps;
    private boolean useHttpsCert;
    private boolean useDigestAuthenticate;
    private String sessionId;
    private String token;
    private String deviceId;
    private String subscribeId;
    private String initData;
    private String serverUrl;

    public String getCaFile() { return caFile; }
    public String getUserName() { return userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public boolean isUseHttps() { return useHttps; }
    public boolean isUseHttpsCert() { return useHttpsCert; }
    public boolean isUseDigestAuthenticate() { return useDigestAuthenticate; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getToken() { return token; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getSubscribeId() { return subscribeId; }
    public void setSubscribeId(String subscribeId) { this.subscribeId = subscribeId; }
    public String getInitData() { return initData; }
    public void setInitData(String initData) { this.initData = initData; }
    public String getServerUrl() { return serverUrl; }
}
